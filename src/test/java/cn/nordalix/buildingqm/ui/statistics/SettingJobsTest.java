/*
 * Robolectric tests drive the settings tab of MainTabActivity against a SyncJobHost started once
 * for the class. Each test logs in, or logs in and syncs, then opens the settings fragment. It
 * taps rows of the account, app-system and about-us lists and presses dialog buttons. It then
 * checks toasts, started intents, login preferences and the task and project stores. The helpers
 * share the main and settings fields, so openSettings has to run before tap, passwordDialog or any
 * lookup in the settings fragment's child fragment manager. After each test the login flag is
 * cleared and auto update sync is stopped, because both are singletons that outlive a single test.
 */
package cn.nordalix.buildingqm.ui.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Collections;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import rx.Subscription;

import cn.nordalix.buildingqm.AppTestSupport;
import cn.nordalix.buildingqm.biz.sync.SyncJobHost;
import cn.nordalix.buildingqm.biz.AutoSyncPrefs;
import cn.nordalix.buildingqm.biz.LoginPrefs;
import cn.nordalix.buildingqm.biz.data.CheckTaskManager;
import cn.nordalix.buildingqm.biz.data.ProjectTeamManager;
import cn.nordalix.buildingqm.biz.sync.AutoUpdateSyncManager;
import cn.nordalix.buildingqm.biz.sync.BaseDataSyncManager;
import cn.nordalix.buildingqm.biz.sync.TaskSyncManager;
import cn.nordalix.buildingqm.biz.sync.api.BuildingApiService;
import cn.nordalix.buildingqm.ui.LoginActivity;
import cn.nordalix.buildingqm.ui.MainTabActivity;
import cn.nordalix.houseqm.R;
import cn.nordalix.inspectionframework.ui.activity.AboutUsActivity;
import cn.nordalix.inspectionframework.ui.activity.PrivacyPolicyActivity;
import cn.nordalix.inspectionframework.ui.activity.TermOfServiceActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {

    /**
     * Set by openSettings; tests read strings, the connectivity service and the next started
     * intent from it.
     */
    private MainTabActivity main;
    /**
     * Found under the tab host's current tab tag; tap searches its view for list views, and the
     * task select dialog lives in its child fragment manager.
     */
    private SettingFragment settings;

    /**
     * Static so one host serves the whole class; dataActionsWaitForTasksAndForTheSyncToEnd uses it
     * to hold back one request.
     */
    private static SyncJobHost server;

    @BeforeClass
    public static void server() throws Exception {
        // Runs once, before any activity of the class is built.
        server = SyncJobHost.start();
    }

    /** LoginPrefs keeps the preferences of the first test's application (one per test here, one per process on a device). */
    @After
    public void loggedOut() {
        LoginPrefs.getInstance().setLoggedIn(false);
        // theAutoSyncOnWifiSwitch turns auto sync on, and this singleton would otherwise carry
        // that into the next test.
        AutoUpdateSyncManager.getInstance().stop();
    }

    @Test
    public void changePassword() {
        // Row 0 of the account list is change password; the old password is right and both new
        // fields match, so the server is asked to change it.
        openSettings(Robolectric.buildActivity(MainTabActivity.class, AppTestSupport.login()).setup().get());
        AlertDialog dialog = passwordDialog(AppTestSupport.INSPECTOR_PASSWORD, "new456", "new456");
        // Waiting for the dialog to close lets the asynchronous change finish before the success
        // toast is read.
        AppTestSupport.waitFor(() -> !dialog.isShowing());
        assertEquals(main.getString(cn.nordalix.inspectionframework.R.string.modify_password_success), ShadowToast.getTextOfLatestToast());

        // With the flag cleared, the login screen needs a real login, and logging in with "new456"
        // shows the server stored the new password.
        LoginPrefs.getInstance().setLoggedIn(false);
        LoginActivity login = AppTestSupport.enterLogin(AppTestSupport.INSPECTOR, "new456");
        // LoginActivity finishes once the login succeeds, so finishing is the signal to check the
        // flag.
        AppTestSupport.waitFor(login::isFinishing);
        assertTrue(LoginPrefs.getInstance().isLoggedIn());
        // the other tests log in with the first password
        boolean[] back = new boolean[1];
        // Old password first, then the new one twice, in the same order as the dialog's three
        // fields; the subscriber flips back[0] when the server answers.
        BuildingApiService.changePassword("new456", AppTestSupport.INSPECTOR_PASSWORD, AppTestSupport.INSPECTOR_PASSWORD)
                .subscribe(done -> back[0] = true);
        // Blocks until the original password is back, so no later test logs in while the server
        // still holds "new456".
        AppTestSupport.waitFor(() -> back[0]);
    }

    @Test
    public void logOutGoesBackToTheLoginScreen() {
        openSettings(Robolectric.buildActivity(MainTabActivity.class, AppTestSupport.login()).setup().get());
        // Row 1 of the account list is log out; its confirmation dialog must be accepted before
        // anything happens.
        tap(R.id.lv_account, 1);
        positive((AlertDialog) ShadowDialog.getLatestDialog());
        assertTrue(main.isFinishing());
        // Logging out finishes the main screen and starts LoginActivity, as the next started
        // intent shows.
        assertEquals(LoginActivity.class.getName(), shadowOf((Activity) main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(LoginPrefs.getInstance().isLoggedIn());
        // With the flag cleared, a new LoginActivity stays open, unlike in changePassword, where
        // it finishes after a login.
        assertFalse(Robolectric.setupActivity(LoginActivity.class).isFinishing());
    }

    @Test
    public void clearAllData() {
        // loginAndSync returns a main activity whose data is already synced, so there are tasks
        // and projects to remove.
        openSettings(AppTestSupport.loginAndSync());
        assertTrue(CheckTaskManager.getInstance().hasTasks());
        // Row 2 of the app-system list is clear all data; it asks for confirmation first.
        tap(R.id.lv_app_system, 2);
        positive((AlertDialog) ShadowDialog.getLatestDialog());
        // The dialog shown after confirming is the removal progress; waiting for it to close marks
        // the end of the deletion.
        Dialog removing = ShadowDialog.getLatestDialog();
        AppTestSupport.waitFor(() -> !removing.isShowing());
        assertFalse(CheckTaskManager.getInstance().hasTasks());
        assertTrue(ProjectTeamManager.getInstance().loadAllProjects().isEmpty());
    }

    @Test
    public void hideTasks() {
        openSettings(AppTestSupport.loginAndSync());
        // Counted before hiding so the later wait can expect exactly one task fewer.
        int tasks = CheckTaskManager.getInstance().queryActiveTasks().size();
        // Row 3 opens TaskSelectDialog as a child fragment; executePendingTransactions runs that
        // commit now so findFragmentByTag finds it.
        tap(R.id.lv_app_system, 3);
        settings.getChildFragmentManager().executePendingTransactions();
        TaskSelectDialog select = (TaskSelectDialog) settings.getChildFragmentManager().findFragmentByTag("TaskSelectDialog");
        // One list row per active task.
        assertEquals(tasks, select.listView.getCount());
        // Clicking row 0 checks it, marking its task for hiding.
        select.listView.performItemClick(select.listView.getAdapter().getView(0, null, select.listView), 0, 0);
        // Reads the id of the checked task before OK closes the dialog.
        long hidden = ((cn.nordalix.buildingqm.domain.dto.TaskKeyInfo) select.adapter.getItem(0)).getTaskId();
        // OK on the select dialog brings up a confirmation, and the second positive confirms the
        // hide.
        positive((AlertDialog) select.getDialog());
        positive((AlertDialog) ShadowDialog.getLatestDialog());
        // Hiding runs asynchronously, so the test polls until the active count drops by one.
        AppTestSupport.waitFor(() -> CheckTaskManager.getInstance().queryActiveTasks().size() == tasks - 1);
        // The hidden task is the only forbidden id, and it is flagged as needing an update.
        assertEquals(hidden, (long) CheckTaskManager.getInstance().getForbiddenServerTaskIds().get(0));
        assertTrue(CheckTaskManager.getInstance().loadTask(hidden).getNeed_update());
    }

    @Test
    public void theAutoSyncOnWifiSwitch() {
        openSettings(Robolectric.buildActivity(MainTabActivity.class, AppTestSupport.login()).setup().get());
        // Fakes a connected wifi network so turning the switch on can start a sync right away.
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        boolean[] tasksSynced = new boolean[1];
        // Collects END from the task sync; the |= keeps the flag true once any published bundle
        // carries END.
        Subscription end = TaskSyncManager.getInstance().getResultSubject().subscribe(b -> tasksSynced[0] |= b.getBoolean("END"));
        // Row 4 toggles auto sync on wifi; this first tap turns it on, the tap further down turns
        // it off.
        tap(R.id.lv_app_system, 4);
        assertTrue(AutoSyncPrefs.getInstance().isAutoSyncByWifi());
        AppTestSupport.waitFor(() -> tasksSynced[0]);
        // Unsubscribes so the array is not written after this test.
        end.unsubscribe();
        // The sync started by the switch also loaded the projects.
        assertFalse(ProjectTeamManager.getInstance().loadAllProjects().isEmpty());
        tap(R.id.lv_app_system, 4);
        assertFalse(AutoSyncPrefs.getInstance().isAutoSyncByWifi());
    }

    @Test
    public void theVersionCheckAndTheAppDownloadQrCode() {
        openSettings(Robolectric.buildActivity(MainTabActivity.class, AppTestSupport.login()).setup().get());
        // Row 0 checks for a new version; against this host the answer is the no-new-version
        // toast.
        tap(R.id.lv_app_system, 0);
        assertEquals(main.getString(cn.nordalix.inspectionframework.R.string.no_new_version), ShadowToast.getTextOfLatestToast());
        tap(R.id.lv_app_system, 1);
        // Row 1 shows a dialog with the download QR code, whose image becomes a BitmapDrawable
        // once it has loaded.
        ImageView qr = ShadowDialog.getLatestDialog().findViewById(cn.nordalix.inspectionframework.R.id.iv_app_download_qr_code);
        AppTestSupport.waitFor(() -> qr.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void aboutTermsAndPrivacy() {
        openSettings(Robolectric.buildActivity(MainTabActivity.class, AppTestSupport.login()).setup().get());
        // The about-us rows 0, 1 and 2 open the about page, the terms of service and the privacy
        // policy.
        tap(R.id.lv_about_us, 0);
        Intent about = shadowOf((Activity) main).getNextStartedActivity();
        // Builds the about page from the very intent settings started, so its version line uses
        // the extra that settings put in.
        Activity page = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
        // The version line is the app name, a space, then the version name from the intent.
        assertEquals(main.getString(R.string.app_name) + " " + about.getStringExtra("EXTRA_STR_VERSION_NAME"),
                ((TextView) page.findViewById(cn.nordalix.inspectionframework.R.id.tv_about_us_version)).getText().toString());
        tap(R.id.lv_about_us, 1);
        assertEquals(TermOfServiceActivity.class.getName(), shadowOf((Activity) main).getNextStartedActivity().getComponent().getClassName());
        tap(R.id.lv_about_us, 2);
        assertEquals(PrivacyPolicyActivity.class.getName(), shadowOf((Activity) main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void accountActionsNeedMatchingInputAValidOldPasswordAndTheNetwork() {
        openSettings(Robolectric.buildActivity(MainTabActivity.class, AppTestSupport.login()).setup().get());
        // The new passwords differ, so the dialog rejects the input with a toast and stays open.
        AlertDialog dialog = passwordDialog(AppTestSupport.INSPECTOR_PASSWORD, "new456", "new789");
        assertEquals(main.getString(cn.nordalix.inspectionframework.R.string.new_password_input_do_not_equals), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // The same dialog helper now sends a wrong old password; the rejection arrives
        // asynchronously, so the test waits for the toast text.
        dialog = passwordDialog("wrong", "new456", "new456");
        AppTestSupport.waitFor(() -> "wrong old password".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());

        // A null active network makes the app treat the device as offline.
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Logging out while offline shows the no-network dialog instead, and the user stays logged
        // in on the main screen.
        tap(R.id.lv_account, 1);
        positive((AlertDialog) ShadowDialog.getLatestDialog());
        assertEquals(main.getString(cn.nordalix.inspectionframework.R.string.dialog_no_network_hint_message),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(main.isFinishing());
        assertTrue(LoginPrefs.getInstance().isLoggedIn());
    }

    @Test
    public void dataActionsWaitForTasksAndForTheSyncToEnd() {
        // Logged in without a sync, so there are no tasks yet.
        openSettings(Robolectric.buildActivity(MainTabActivity.class, AppTestSupport.login()).setup().get());
        // Hide tasks with no tasks only shows a toast asking for a sync first.
        tap(R.id.lv_app_system, 3);
        assertEquals(main.getString(R.string.no_task_please_sync_first), ShadowToast.getTextOfLatestToast());

        boolean[] baseSynced = new boolean[1];
        // Set once the base data sync publishes END.
        Subscription end = BaseDataSyncManager.getInstance().getResultSubject().subscribe(b -> baseSynced[0] |= b.getBoolean("END"));
        // The latch holds back the answer to the category list request until countDown is called,
        // which keeps the base sync running.
        CountDownLatch answer = server.hold("/v2/api/team/category/list"); // the sync runs until the taps are done
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(0);
        AppTestSupport.tapSyncText(main);
        // Switches back to settings, which refreshes the settings field.
        openSettings(main);
        // Kept so the test can show that clear all data opened no new dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(R.id.lv_app_system, 2);
        assertEquals(main.getString(R.string.can_not_do_that_when_syncing), ShadowToast.getTextOfLatestToast());
        assertEquals(before, ShadowDialog.getLatestDialog());
        // Releases the held request so the sync can end; waiting for END keeps it from spilling
        // into the next test.
        answer.countDown();
        AppTestSupport.waitFor(() -> baseSynced[0]);
        end.unsubscribe();
    }

    /** The system rebuilds the main screen while the hide-tasks dialog shows: that dialog, whose tasks weren't kept, closes. */
    @Test
    public void aRebuiltHideTasksDialogCloses() {
        // The controller is kept because recreate needs it.
        ActivityController<MainTabActivity> screen = Robolectric.buildActivity(MainTabActivity.class, AppTestSupport.login()).setup();
        AppTestSupport.syncAll(screen.get());
        openSettings(screen.get());
        tap(R.id.lv_app_system, 3);
        // Makes sure the dialog is added before the activity is rebuilt.
        settings.getChildFragmentManager().executePendingTransactions();

        // recreate destroys the activity and builds it again from saved state; idling the looper
        // runs what the rebuild posted.
        screen.recreate();
        ShadowLooper.idleMainLooper();
        // The settings fragment is a new instance after the rebuild, so it must be looked up
        // again.
        openSettings(screen.get());
        assertNull(settings.getChildFragmentManager().findFragmentByTag("TaskSelectDialog"));
    }

    @Test
    public void hiddenTasksArePreCheckedAndUncheckingShowsThemAtOnce() {
        openSettings(AppTestSupport.loginAndSync());
        // Hides the first active task directly through the manager before the dialog is opened.
        long hidden = CheckTaskManager.getInstance().queryActiveTasks().get(0).getId();
        CheckTaskManager.getInstance().hideTasks(Collections.singletonList(hidden));
        tap(R.id.lv_app_system, 3);
        settings.getChildFragmentManager().executePendingTransactions();
        TaskSelectDialog select = (TaskSelectDialog) settings.getChildFragmentManager().findFragmentByTag("TaskSelectDialog");
        // Looks for the hidden task's row instead of assuming its position in the adapter.
        int row = 0;
        while (((cn.nordalix.buildingqm.domain.dto.TaskKeyInfo) select.adapter.getItem(row)).getTaskId() != hidden) {
            row++;
        }
        // Tasks that are already hidden start checked.
        assertTrue(select.listView.isItemChecked(row));
        // Clicking the checked row unchecks it, which asks to show that task again.
        select.listView.performItemClick(select.listView.getAdapter().getView(row, null, select.listView), row, row);
        AlertDialog selectDialog = (AlertDialog) select.getDialog();
        positive(selectDialog);
        // When tasks are only shown again, OK acts at once, and the task is back among the active
        // ids.
        assertEquals(selectDialog, ShadowDialog.getLatestDialog());   // no confirmation
        assertTrue(CheckTaskManager.getInstance().getActiveTaskIds().contains(hidden));
    }

    /**
     * Opens the dialog from account row 0, fills the old, new and repeated fields, and presses OK.
     * The dialog is returned so callers can check whether it stayed open.
     */
    private AlertDialog passwordDialog(String old, String password, String again) {
        tap(R.id.lv_account, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        type(dialog, cn.nordalix.inspectionframework.R.id.acet_old_password_input, old);
        type(dialog, cn.nordalix.inspectionframework.R.id.acet_new_password_input, password);
        type(dialog, cn.nordalix.inspectionframework.R.id.acet_new_password_again_input, again);
        positive(dialog);
        return dialog;
    }

    /**
     * Tab 3 is settings. executePendingTransactions attaches its fragment now, so it can be found
     * by the current tab's tag, and main is stored for the later helpers.
     */
    private void openSettings(MainTabActivity main) {
        this.main = main;
        FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
        tabs.setCurrentTab(3);
        main.getSupportFragmentManager().executePendingTransactions();
        settings = (SettingFragment) main.getSupportFragmentManager().findFragmentByTag(tabs.getCurrentTabTag());
    }

    /**
     * Builds the row view through the adapter and passes it to performItemClick, with the row as
     * both position and id, so the list's item click listener fires as on a real tap.
     */
    private void tap(int list, int row) {
        ListView listView = settings.getView().findViewById(list);
        listView.performItemClick(listView.getAdapter().getView(row, null, listView), row, row);
    }

    /** Taps OK on the latest dialog; its listener runs from the main looper. */
    private static void positive(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void type(Dialog dialog, int field, String text) {
        ((EditText) dialog.findViewById(field)).setText(text);
    }
}
