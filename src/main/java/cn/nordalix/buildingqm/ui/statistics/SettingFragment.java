/*
 * Builds the settings tab from three menu lists and carries out what their listeners ask for.
 * onCreateView inflates the layout, bindViews finds the three ListViews, and initLists fills each
 * one with MenuListItems keyed by string resource ids. Each list gets a click listener that calls
 * back into the package-visible methods here. Clearing all data and hiding tasks each take two
 * steps: a confirmation dialog whose OK listener starts an AsyncTask wrapped in the shared
 * LoadingDialog. Both are refused while sync runs, and logout needs a network connection.
 */
package cn.nordalix.buildingqm.ui.statistics;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.nordalix.buildingqm.BuildingApplication;
import cn.nordalix.buildingqm.biz.AutoSyncPrefs;
import cn.nordalix.buildingqm.biz.LoginPrefs;
import cn.nordalix.buildingqm.biz.data.CategoryManager;
import cn.nordalix.buildingqm.biz.data.CheckTaskManager;
import cn.nordalix.buildingqm.biz.sync.AutoUpdateSyncManager;
import cn.nordalix.buildingqm.biz.sync.BaseDataSyncManager;
import cn.nordalix.buildingqm.biz.sync.TaskSyncManager;
import cn.nordalix.buildingqm.biz.sync.api.BuildingApiService;
import cn.nordalix.buildingqm.biz.sync.error.SyncHelper;
import cn.nordalix.buildingqm.db.model.CheckTask;
import cn.nordalix.buildingqm.domain.dto.TaskKeyInfo;
import cn.nordalix.buildingqm.ui.LoginActivity;
import cn.nordalix.buildingqm.ui.MainTabActivity;
import cn.nordalix.framework.util.NetworkDialogUtils;
import cn.nordalix.framework.util.NetworkUtils;
import cn.nordalix.framework.util.ToastUtils;
import cn.nordalix.houseqm.R;
import cn.nordalix.inspectionframework.FeatureFlags;
import cn.nordalix.inspectionframework.ui.activity.menu.MenuListItem;
import cn.nordalix.inspectionframework.ui.activity.menu.MenuListAdapter;
import cn.nordalix.inspectionframework.ui.base.AccountDialogFragment;
import cn.nordalix.inspectionframework.ui.base.PasswordErrorHandler;
import cn.nordalix.inspectionframework.ui.base.PasswordSuccessHandler;
import cn.nordalix.inspectionframework.utils.UpdateChecker;
import cn.nordalix.inspectionframework.utils.push.PushManager;

import java.util.ArrayList;
import java.util.List;

public class SettingFragment extends AccountDialogFragment {

    /**
     * Set on each onCreateView call: first the inflated root, then the three lists found in it, so
     * bindViews must run after inflation and before initLists.
     */
    private View rootView;
    private ListView appSystemList;
    private ListView accountList;
    private ListView aboutList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast assumes the host is always MainTabActivity; any other host fails here with
        // ClassCastException. The sync text is hidden and the menu refreshed each time the view is
        // created.
        MainTabActivity activity = (MainTabActivity) getActivity();
        activity.hideSyncButton();
        activity.invalidateOptionsMenu();

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_setting_list, container, false);
        bindViews();
        initLists();
        return rootView;
    }

    private void bindViews() {
        appSystemList = (ListView) rootView.findViewById(R.id.lv_app_system);
        accountList = (ListView) rootView.findViewById(R.id.lv_account);
        aboutList = (ListView) rootView.findViewById(R.id.lv_about_us);
    }

    private void initLists() {
        initAppSystemList();
        initAccountList();
        initAboutList();
    }

    /**
     * Rows are added in this array's order, and each id is also the key MainMenuClickListener
     * switches on.
     */
    private void initAppSystemList() {
        int[] menuItems = new int[]{
                R.string.menu_version_update,
                R.string.menu_app_download,
                R.string.menu_remove_all_data,
                R.string.menu_forbidden_task,
                R.string.menu_auto_sync_by_wifi
        };

        ArrayList<MenuListItem> menuListItems = new ArrayList<>();
        for (int i : menuItems) {
            MenuListItem menuListItem = new MenuListItem();
            menuListItem.setId(i);

            // Only the version-update row gets a custom title: the version_code label followed by
            // a fixed version string, not the installed versionName that the about screen reads.
            if (menuListItem.getId() == R.string.menu_version_update) {
                menuListItem.setTitle(getString(R.string.version_code) + "2.4.5");
            }

            // The auto-sync row is the only checkable one here, and it starts from the saved
            // preference, so it matches what setAutoSyncByWifi last stored.
            if (menuListItem.getId() == R.string.menu_auto_sync_by_wifi) {
                menuListItem.setCheckable(true);
                menuListItem.setChecked(AutoSyncPrefs.getInstance().isAutoSyncByWifi());
            }

            menuListItems.add(menuListItem);
        }

        MenuListAdapter adapter = new MenuListAdapter(getActivity(), menuListItems);
        appSystemList.setAdapter(adapter);
        appSystemList.setOnItemClickListener(new MainMenuClickListener(this, adapter));

        checkFeatureFlags();
    }

    final void checkAppUpdate() {
        UpdateChecker.checkUpdate(getActivity(), false);
    }

    /**
     * Refuses with a toast while either BaseDataSyncManager or TaskSyncManager reports it is
     * running. Otherwise it asks for confirmation, and only OK starts the cleanup through
     * CleanDataClickListener; Cancel has no listener and just closes the dialog.
     */
    final void confirmCleanAllData() {
        if (BaseDataSyncManager.getInstance().isRunning() ||
        TaskSyncManager.getInstance().isRunning()) {
            ToastUtils.show(getActivity(), activity.getString(R.string.can_not_do_that_when_syncing));
            return;
        }

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setTitle(activity.getString(R.string.dialog_title_clean_up_all_data));
        dialogBuilder.setMessage(activity.getString(R.string.dialog_message_clean_up_all_data));
        dialogBuilder.setPositiveButton(R.string.common_ok, new CleanDataClickListener(this));
        dialogBuilder.setNegativeButton(R.string.common_cancel, null);
        dialogBuilder.show();
    }

    /**
     * Uses the same sync guard as confirmCleanAllData, then a second guard that tells the user to
     * sync first when there are no tasks at all.
     */
    final void showForbiddenTaskDialog() {
        if (BaseDataSyncManager.getInstance().isRunning() ||
                TaskSyncManager.getInstance().isRunning()) {
            ToastUtils.show(getActivity(), activity.getString(R.string.can_not_do_that_when_syncing));
            return;
        }

        if (!CheckTaskManager.getInstance().hasTasks()) {
            ToastUtils.show(getActivity(), activity.getString(R.string.no_task_please_sync_first));
            return;
        }

        // Each visible task becomes a TaskKeyInfo with its id, its name and its category name in
        // the task-code slot. The dialog gets these together with the server task ids already
        // marked forbidden, and it reports back through ForbiddenTaskSelectListener.
        List<TaskKeyInfo> allTasks = new ArrayList<>();
        List<CheckTask> tasks = CheckTaskManager.getInstance().queryVisibleTasks();
        for (CheckTask task : tasks) {
            TaskKeyInfo taskKeyInfo = new TaskKeyInfo();
            taskKeyInfo.setTaskId(task.getId());
            taskKeyInfo.setTaskName(task.getName());
            taskKeyInfo.setTaskCode(CategoryManager.getInstance().getCategoryName(task));

            allTasks.add(taskKeyInfo);
        }

        TaskSelectDialog taskSelectDialog = new TaskSelectDialog(allTasks,
                CheckTaskManager.getInstance().getForbiddenServerTaskIds(),
                new ForbiddenTaskSelectListener(this));
        taskSelectDialog.show(getChildFragmentManager(),
                TaskSelectDialog.class.getSimpleName());
    }

    /**
     * Called from ForbiddenTaskSelectListener for a non-empty selection; nothing is hidden until
     * OK is pressed, which passes the ids to ForbiddenTaskConfirmListener and from there to
     * ForbiddenTaskRemoveTask.
     */
    void removeTaskData(List<Long> taskIds) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setTitle(activity.getString(R.string.dialog_title_forbidden_task));
        dialogBuilder.setMessage(activity.getString(
                R.string.dialog_message_confirm_remove_task_data));
        dialogBuilder.setPositiveButton(R.string.common_ok, new ForbiddenTaskConfirmListener(
                this,
                taskIds));
        dialogBuilder.setNegativeButton(R.string.common_cancel, null);
        dialogBuilder.show();
    }

    /**
     * Saves the preference first, then binds AutoUpdateSyncManager with the application context
     * when the switch is on, or stops it when off, so the stored value and the running state
     * change together.
     */
    void setAutoSyncByWifi(boolean autoSyncByWifi) {
        AutoSyncPrefs.getInstance().setAutoSyncByWifi(autoSyncByWifi);
        if (autoSyncByWifi) {
            AutoUpdateSyncManager.getInstance().bind(BuildingApplication.getContext());
        } else {
            AutoUpdateSyncManager.getInstance().stop();
        }
    }

    private void initAccountList() {
        int[] menuItems = new int[]{
                R.string.menu_change_password,
                R.string.menu_exit
        };

        ArrayList<MenuListItem> menuListItems = new ArrayList<>();
        for (int i : menuItems) {
            MenuListItem menuListItem = new MenuListItem();
            menuListItem.setId(i);

            // The exit row is titled with the logged-in user's display name from LoginPrefs.
            if (menuListItem.getId() == R.string.menu_exit) {
                menuListItem.setTitle(LoginPrefs.getInstance().getDisplayName());
            }

            menuListItems.add(menuListItem);
        }

        MenuListAdapter adapter = new MenuListAdapter(getActivity(), menuListItems);
        accountList.setAdapter(adapter);
        accountList.setOnItemClickListener(new AccountMenuClickListener(this, adapter));
    }

    /**
     * Called by the base dialog fragment with the three entered passwords; the success handler
     * also receives the dialog, and failures go to PasswordErrorHandler.
     */
    @Override
    public void onPasswordChanged(String oldPwd, String newPwd, String confirmPwd, final DialogInterface dialog) {
        BuildingApiService.changePassword(oldPwd, newPwd, confirmPwd)
                .subscribe(new PasswordSuccessHandler(this, dialog), new PasswordErrorHandler(this));
    }

    /**
     * About rows get only ids, with no custom titles and no checkable state.
     */
    private void initAboutList() {
        int[] menuItems = new int[]{
                R.string.menu_about_us,
                R.string.term_of_service,
                R.string.privacy_policy
        };

        ArrayList<MenuListItem> menuListItems = new ArrayList<>();
        for (int i : menuItems) {
            MenuListItem menuListItem = new MenuListItem();
            menuListItem.setId(i);
            menuListItems.add(menuListItem);
        }

        MenuListAdapter adapter = new MenuListAdapter(getActivity(), menuListItems);
        aboutList.setAdapter(adapter);
        aboutList.setOnItemClickListener(new AboutMenuClickListener(this, adapter));
    }

    @Override
    public void onLogout() {
        // Without a network connection, the no-network dialog is shown and the user stays logged
        // in.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            NetworkDialogUtils.showNoNetworkDialog(getActivity());
            return;
        }

        // Background sync and auto-update are stopped before the session ends, then the logout
        // request is sent; both of its callbacks only log, so the steps below run the same whether
        // the request succeeds or fails.
        SyncHelper.cancelSync();
        AutoUpdateSyncManager.getInstance().stop();
        BuildingApiService.logout()
                .subscribe(new LogoutCallback(this), new LogoutErrorCallback(this));

        PushManager.getInstance(getActivity()).unregisterPush();

        // The logged-in flag is cleared before LoginActivity opens, and the host activity is
        // finished so that Back does not return to it.
        LoginPrefs.getInstance().setLoggedIn(false);

        Intent intent = new Intent(getActivity(), LoginActivity.class);
        getActivity().startActivity(intent);
        getActivity().finish();
    }

    private void checkFeatureFlags() {
        if (!FeatureFlags.enableLogging) {
            return;
        }
    }

}
