/*
 * Hosts the main screen: a four-tab FragmentTabHost plus a sync text view placed in the toolbar.
 * onCreate builds the views, registers a local broadcast receiver, and starts push, optional Wi-Fi
 * auto sync and the update checks. onStart and onStop start and stop the task-update service, and
 * onDestroy unregisters the receiver. The task list fragment registers itself through
 * setTabListener; the sync text, refreshUnreadDot and setSyncState then link the toolbar with that
 * list. Tab titles from resources double as fragment tags, so the lookups in onActivityResult and
 * onBackPressed go through them.
 */
package cn.nordalix.buildingqm.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import cn.nordalix.buildingqm.BuildingApplication;
import cn.nordalix.buildingqm.biz.AutoSyncPrefs;
import cn.nordalix.buildingqm.biz.LoginPrefs;
import cn.nordalix.buildingqm.biz.service.CheckTaskUpdateService;
import cn.nordalix.buildingqm.biz.sync.AutoUpdateSyncManager;
import cn.nordalix.buildingqm.biz.sync.BaseDataSyncManager;
import cn.nordalix.buildingqm.biz.sync.ModuleUpdateChecker;
import cn.nordalix.buildingqm.ui.statistics.ProjectSelectFragment;
import cn.nordalix.buildingqm.ui.statistics.SettingFragment;
import cn.nordalix.buildingqm.ui.statistics.TaskListFragment;
import cn.nordalix.buildingqm.ui.statistics.TaskTabFragment;
import cn.nordalix.buildingqm.ui.statistics.WebViewFragment;
import cn.nordalix.buildingqm.util.FilterButtonKeys;
import cn.nordalix.buildingqm.util.FlavorConfig;
import cn.nordalix.framework.util.AppConfig;
import cn.nordalix.framework.util.LoadingDialog;
import cn.nordalix.houseqm.R;
import cn.nordalix.inspectionframework.ui.activity.base.TitleActivity;
import cn.nordalix.inspectionframework.ui.base.Dismissible;
import cn.nordalix.inspectionframework.utils.TabViews;
import cn.nordalix.inspectionframework.utils.TimeCalibration;
import cn.nordalix.inspectionframework.utils.UpdateChecker;
import cn.nordalix.inspectionframework.utils.push.PushManager;
import cn.nordalix.inspectionframework.widget.showcase.ShowcaseBuilder;

import java.util.List;

import rx.functions.Action1;
import rx.functions.Func1;

public class MainTabActivity extends TitleActivity {

    private Context context;

    private FragmentTabHost tabHost;
    /**
     * Loaded in initViews from main_tab_title_array. Each title is also the tab tag, so index 0
     * names the task tab that onBackPressed and the tab-change listener look for.
     */
    String[] tabTitles;

    TextView syncTextView;
    /**
     * True once the hint icon is attached. It changes only inside the posted UI-thread runnables,
     * so it lags a call until they run.
     */
    boolean syncHintShown = false;
    /**
     * Last state passed to setSyncState; -1 matches no state, so the first call is never ignored.
     */
    private int syncState = -1;
    private LocalBroadcastManager localBroadcastManager;
    private TaskListReceiver updateReceiver;

    /**
     * Set by setTabListener; while it is null, clicks on the sync text and refreshUnreadDot do
     * nothing.
     */
    TaskListFragment tabListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tab);
        context = this;
        // initViews must run before anything touches syncTextView or tabHost, since both are
        // created there.
        initViews();

        localBroadcastManager = LocalBroadcastManager.getInstance(this.getApplicationContext());
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.nordalix.buildingqm.UpdateTaskListLocalReceiver");
        // The receiver is given this activity; onDestroy unregisters it from the same manager.
        updateReceiver = new TaskListReceiver(this);
        localBroadcastManager.registerReceiver(updateReceiver, filter);
        TimeCalibration.showCalibrationDialog(this);

        // 登录后检查是否开启自动同步的wifi
        PushManager.getInstance(this).enablePush(LoginPrefs.getInstance().getUserId());
        // Auto sync is bound to the application context only when the Wi-Fi auto-sync preference
        // is on; otherwise nothing is bound here.
        if (AutoSyncPrefs.getInstance().isAutoSyncByWifi()) {
            AutoUpdateSyncManager.getInstance().bind(BuildingApplication.getContext());
        }
        UpdateChecker.checkUpdate(this, true);
        new ModuleUpdateChecker(this);
        ModuleUpdateChecker.checkModuleVersion();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The task-update service runs only while the activity is started; onStop stops it again.
        toggleCheckTaskUpdateService(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        toggleCheckTaskUpdateService(false);
        UpdateChecker.stopUpdateCheck();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 100 only stamps the refresh time and is not passed on. Every other result
        // goes to the fragment of the current tab, found by its title tag, and is dropped when no
        // such fragment exists.
        if (requestCode == 100) {
            BuildingApplication.setRefreshTime(System.currentTimeMillis());
        } else {
            Fragment frag = getSupportFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag());
            if (frag != null) {
                frag.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Looks only at the child fragments of the first (task) tab. If any child is Dismissible
        // and its canDismiss() returns true, back is consumed. With no such child, or no fragment
        // under that tag, the normal back handling runs.
        boolean superBackPressed = true;
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tabTitles[0]);
        if (fragment != null) {
            List<Fragment> fragments = fragment.getChildFragmentManager().getFragments();
            for (Fragment frag : fragments) {
                if (frag != null && frag instanceof Dismissible && ((Dismissible) frag).canDismiss()) {
                    superBackPressed = false;
                    break;
                }
            }
        }
        if (superBackPressed)
            super.onBackPressed();
    }

    private void initViews() {
        hideBackButton();

        syncTextView = new TextView(this);
        syncTextView.setText(getString(R.string.sync_all));
        syncTextView.setTextColor(Color.WHITE);
        syncTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.primary_text_size));
        // Right-aligned at full toolbar height; the 30 px right padding keeps the text off the
        // edge.
        Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.RIGHT);
        syncTextView.setPadding(0, 0, 30, 0);
        syncTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (tabListener != null) {
                    // Delegates to the registered task list, which decides whether a refresh is
                    // permitted.
                    tabListener.refreshIfPermitted();
                }
            }
        });
        getToolbar().addView(syncTextView, layoutParams);


        // instantiate TabHost
        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // Tab content is placed into R.id.realtabcontent; setup must come before any addTab call.
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        tabHost.getTabWidget().setDividerDrawable(new ColorDrawable(Color.TRANSPARENT));

        // iconsId, tabTitles and fragments are read with the same index, so all three need the
        // same order and at least four entries. Indexes 1 and 2 are the tabs that the show and
        // hide methods below address by child position.
        int[] iconsId = new int[]{
                R.drawable.ic_tab_todo_task_normal,
                R.drawable.ic_tab_progress_statistics_normal,
                R.drawable.ic_tab_guide_book_normal,
                R.drawable.ic_tab_setting_normal};

        tabTitles = getResources().getStringArray(R.array.main_tab_title_array);
        Class[] fragments = {
                TaskTabFragment.class,
                ProjectSelectFragment.class,
                WebViewFragment.class,
                SettingFragment.class};

        for (int i = 0; i < fragments.length; i++) {
            // generate TabSpec
            int icon = iconsId[i];
            String title = tabTitles[i];
            // The title is the tab tag, and FragmentTabHost uses the tag for its fragment too, so
            // titles must differ for findFragmentByTag to find the right tab.
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(title).setIndicator(TabViews.createMainTab(this, icon, title));
            tabHost.addTab(tabSpec, fragments[i], null);

        }

        // The listener is attached after the tabs are added, so the initial selection never
        // reaches it and is applied here directly. The sync text shows on the task tab only.
        showSyncButton();
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                if (tabId.equals(tabTitles[0])) {
                    showSyncButton();
                } else {
                    hideSyncButton();
                }
            }
        });
        initToolbar();
    }

    /**
     * Both branches build the intent for the same service class, so the stop call matches the
     * earlier start.
     */
    private void toggleCheckTaskUpdateService(boolean isOpen) {
        Intent intent = new Intent(this, CheckTaskUpdateService.class);
        if (isOpen) {
            AppConfig.log("开启检查任务更新");
            this.startService(intent);
        } else {
            AppConfig.log("关闭检查任务更新");
            this.stopService(intent);
        }
    }

    /**
     * 0 means syncing, 1 shows the stop label, and 2 and 3 show the sync-all label, with 3 also
     * adding the hint icon. A repeated state is ignored; syncState starts at -1, so the first
     * state always shows. Unknown states are stored but change nothing on screen.
     */
    public void setSyncState(int state) {
        if (state != syncState) {
            syncState = state;
            switch (state) {
                case 0:
                    syncTextView.setText(getString(R.string.syncing));
                    hideSyncHint();
                    break;
                case 1:
                    syncTextView.setText(getString(R.string.stop_sync));
                    hideSyncHint();
                    break;
                case 2:
                    syncTextView.setText(getString(R.string.sync_all));
                    hideSyncHint();
                    break;
                case 3:
                    syncTextView.setText(getString(R.string.sync_all));
                    showSyncHint();
                    break;
                default:
                    break;
            }
        }
    }

    private void showSyncHint() {
        if (!syncHintShown) {
            // The icon change is posted so that it happens on the UI thread whichever thread calls
            // setSyncState. Bounds are 20 by 20 px, with 10 px of padding before the text.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_sync_hint);
                    drawable.setBounds(0, 0, 20, 20);
                    syncTextView.setCompoundDrawables(drawable, null, null, null);
                    syncTextView.setCompoundDrawablePadding(10);
                    syncHintShown = true;
                }
            });
        }
    }

    private void hideSyncHint() {
        if (syncHintShown) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    syncTextView.setCompoundDrawables(null, null, null, null);
                    syncHintShown = false;
                }
            });
        }
    }

    public void initToolbar() {
        // The tip points at syncTextView and is marked single-use under the sync-all showcase id,
        // with one tap dismissing it.
        new ShowcaseBuilder(this)
                .setTarget(syncTextView)
                .withDefaults()
                .setDismissText((CharSequence) getString(R.string.showcase_i_know))
                .setContentText(getString(R.string.showcase_click_here_to_sync_all))
                .setShowcaseId(FilterButtonKeys.getSyncAllButtonId())
                .setSingleUse(true)
                .setDismissOnTouch(true)
                .show();
    }

    public void showSyncButton() {
        syncTextView.setVisibility(View.VISIBLE);
    }

    public void hideSyncButton() {
        syncTextView.setVisibility(View.GONE);
    }

    public void showStatisticsTab() {
        TabWidget tabWidget = tabHost.getTabWidget();
        // Child 1 of the tab widget is the ProjectSelectFragment tab, added second in initViews;
        // getChildAt needs initViews to have added the tabs.
        tabWidget.getChildAt(1).setVisibility(View.VISIBLE);
    }

    public void hideStatisticsTab() {
        TabWidget tabWidget = tabHost.getTabWidget();
        tabWidget.getChildAt(1).setVisibility(View.GONE);
    }

    public void updateGuideTabVisibility() {
        // The guide tab (child 2, WebViewFragment) shows only when the flavor type is 2; any other
        // flavor hides it.
        if (FlavorConfig.getFlavorType() != 2) {
            tabHost.getTabWidget().getChildAt(2).setVisibility(View.GONE);
        } else {
            tabHost.getTabWidget().getChildAt(2).setVisibility(View.VISIBLE);
        }
    }

    public void hideGuideTab() {
        tabHost.getTabWidget().getChildAt(2).setVisibility(View.GONE);
    }

    public void setTabListener(TaskListFragment frag) {
        tabListener = frag;
    }

    /**
     * Starts the base-data sync for the task list's empty hint. The loading dialog its caller shows
     * closes when that sync ends or fails.
     */
    public void syncBaseData() {
        BaseDataSyncManager.getInstance().getResultSubject()
                .first(new Func1<Bundle, Boolean>() {
                    @Override
                    public Boolean call(Bundle bundle) {
                        // first() passes only the first bundle holding an END or ERROR key and
                        // then ends the subscription. Progress bundles are ignored, and the dialog
                        // is dismissed once, on the UI thread.
                        return bundle.containsKey("END") || bundle.containsKey("ERROR");
                    }
                })
                .subscribe(new Action1<Bundle>() {
                    @Override
                    public void call(Bundle bundle) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LoadingDialog.getInstance().dismiss();
                            }
                        });
                    }
                });
        // The subscription above is already in place when the sync starts, so an END or ERROR from
        // this run can reach its filter.
        BaseDataSyncManager.getInstance().startSync(true);
    }

    /**
     * Re-reads whether any task needs a sync, so the red dot of the sync text follows issues
     * changed on another tab.
     */
    public void refreshUnreadDot() {
        if (tabListener != null) {
            // Reloading the list recomputes whether any task needs a sync.
            tabListener.refreshList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppConfig.log("MainTabActivity onDestroy");
        // Pairs with the registration in onCreate on the same LocalBroadcastManager.
        localBroadcastManager.unregisterReceiver(updateReceiver);
    }
}
