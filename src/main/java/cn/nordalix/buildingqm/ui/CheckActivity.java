/*
 * Hosts the inspection screen for the current task: a FragmentTabHost with a plan tab, an issue
 * list tab and, for users of the task only, a check item tab. The tabs and the filter view share
 * the one filterCondition built in initTaskData and returned by getFilterCondition. onCreate runs
 * initTaskData before initTabs because the starting tab and the title depend on the area node it
 * stores. Under flavor type 3 a toolbar sync button starts a task sync, and its label and hint
 * icon are recomputed on every onStart and after sync errors. Sync result subscriptions exist only
 * between onStart and onStop, and pressing back hands the selected area id to the caller.
 */
package cn.nordalix.buildingqm.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.nordalix.buildingqm.biz.LoginPrefs;
import cn.nordalix.buildingqm.biz.TaskInfo;
import cn.nordalix.buildingqm.biz.data.AreaTreeCache;
import cn.nordalix.buildingqm.biz.data.CheckTaskIssueManager;
import cn.nordalix.buildingqm.biz.data.RepossessionRepository;
import cn.nordalix.buildingqm.biz.data.UserPermissionManager;
import cn.nordalix.buildingqm.biz.sync.BaseDataSyncManager;
import cn.nordalix.buildingqm.biz.sync.TaskSyncManager;
import cn.nordalix.buildingqm.biz.sync.callback.DialogCallback;
import cn.nordalix.buildingqm.biz.sync.error.SyncHelper;
import cn.nordalix.buildingqm.biz.sync.photo.SubscriptionTask;
import cn.nordalix.buildingqm.db.model.Area;
import cn.nordalix.buildingqm.db.model.CheckTask;
import cn.nordalix.buildingqm.db.model.CheckTaskIssue;
import cn.nordalix.buildingqm.db.model.RepossessionLog;
import cn.nordalix.buildingqm.db.model.RepossessionMeterRecord;
import cn.nordalix.buildingqm.domain.dto.CheckItemFilter;
import cn.nordalix.buildingqm.ui.statistics.CheckItemListFragment;
import cn.nordalix.buildingqm.ui.statistics.IssueListFragment;
import cn.nordalix.buildingqm.ui.statistics.PlanCheckFragment;
import cn.nordalix.buildingqm.util.FilterButtonKeys;
import cn.nordalix.buildingqm.util.FlavorConfig;
import cn.nordalix.buildingqm.util.TaskStatusUtils;
import cn.nordalix.buildingqm.widget.ResetCallback;
import cn.nordalix.buildingqm.widget.IssueSortAndFilterBar;
import cn.nordalix.buildingqm.widget.filter.IssueFilterView;
import cn.nordalix.framework.util.AppConfig;
import cn.nordalix.framework.util.DisplayUtils;
import cn.nordalix.framework.util.LoadingDialog;
import cn.nordalix.framework.util.NetworkDialogUtils;
import cn.nordalix.framework.util.NetworkUtils;
import cn.nordalix.framework.structure.SimpleTreeNode;
import cn.nordalix.houseqm.R;
import cn.nordalix.inspectionframework.sync.util.SyncException;
import cn.nordalix.inspectionframework.ui.activity.base.TitleActivity;
import cn.nordalix.inspectionframework.ui.base.BaseFragment;
import cn.nordalix.inspectionframework.utils.TabViews;
import cn.nordalix.inspectionframework.widget.filter.FilterChangeListener;
import cn.nordalix.inspectionframework.widget.showcase.ShowcaseBuilder;
import cn.nordalix.inspectionframework.widget.showcase.ShowcaseListener;
import cn.nordalix.inspectionframework.widget.showcase.ShowcaseView;

import java.util.ArrayList;
import java.util.List;

public class CheckActivity extends TitleActivity {
    // 同步状态 0：同步中 2：已同步 3：待同步
    final static int SYNC_STATUS_SYNCING_NO = 0;
    final static int SYNC_STATUS_SYNC_COMPLETE = 2;
    final static int SYNC_STATUS_SYNC_REFRESH = 3;

    private FragmentTabHost tabHost;
    TextView syncButton;
    IssueFilterView filterView;
    /**
     * Records whether the hint icon is drawn, so that show and hide only post UI work when the
     * state differs from the request.
     */
    boolean syncHintShown = false;
    /**
     * The same instance is handed to the filter view and returned by getFilterCondition, so the
     * filter view and the tabs read and write one shared filter state.
     */
    CheckItemFilter filterCondition = new CheckItemFilter();
    Context context;
    IssueSortAndFilterBar sortAndFilterBar;
    /**
     * Area selected before this screen opened. When null, stages other than in progress get no
     * area title and back sets no result.
     */
    private SimpleTreeNode<Area> areaTreeNode;
    /**
     * Holds both sync result subscriptions while the activity is started, and is null after
     * onStop.
     */
    private SubscriptionTask syncListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check);
        context = this;
        // initTaskData must come first: the tab choice and the toolbar title in initTabs read the
        // areaTreeNode and the task id it sets up.
        initTaskData();
        initTabs();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        AppConfig.logInfo("CheckActivity bind sync");
        // Listeners are attached on each start and dropped on each stop, so a stopped screen gets
        // no sync results; the status is recomputed because local data may have changed while the
        // screen was stopped.
        registerSyncListener();
        updateSyncStatus(null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        AppConfig.logInfo("CheckActivity unbind sync");
        unregisterSyncListener();
    }

    private void initTaskData() {
        // When present, the last selected node is made the current area node in TaskInfo before
        // any later code reads the current area.
        areaTreeNode = TaskInfo.getInstance().getLastSelectedNode();
        if (areaTreeNode != null) {
            TaskInfo.getInstance().setCurrentAreaNode(areaTreeNode);
        }
        // Without a check task id the filter keeps its default values.
        if (TaskInfo.getInstance().getCheckTaskId() != null) {
            filterCondition.setTaskId(TaskInfo.getInstance().getCheckTaskId());
            filterCondition.setUserIds(TaskInfo.getInstance().getCurrentAreaIds(true));

            // The sort order comes from the user's group in this project. When the user has no
            // group, the filter's default order stays.
            Long userGroupId = UserPermissionManager.getInstance()
                    .getUserGroupIdByProject(
                            LoginPrefs.getInstance().getUserId(),
                            TaskInfo.getInstance().getProjectId());
            if (userGroupId != null) {
                filterCondition.setSortOrder(userGroupId);
            }
        }
    }

    private void initTabs() {
        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // The sync button exists only under flavor type 3. updateSyncStatus checks the same flavor
        // before touching the button, so other flavors never reach the null field.
        if (FlavorConfig.getFlavorType() == 3) {
            syncButton = new TextView(this);
            syncButton.setText(getString(R.string.sync));
            syncButton.setTextColor(0xffffffff);
            syncButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.primary_text_size));
            Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(
                    Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.MATCH_PARENT, Gravity.RIGHT);
            syncButton.setPadding(0, 0, 30, 0);
            getToolbar().addView(syncButton, layoutParams);
            syncButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startSync();
                }
            });
        }

        // setup must run before addTab. Each fragment is placed in real_tab_content under its tab
        // tag, and findFragmentByTag relies on that here, in refreshCurrentTab and in
        // onActivityResult.
        tabHost.setup(this, getSupportFragmentManager(), R.id.real_tab_content);

        FragmentTabHost.TabSpec tabSpec = tabHost.newTabSpec("PLAN_CHECK_FRAGMENT_TAG");
        tabSpec.setIndicator(TabViews.createIncludeTab(this, R.string.plan_photo_model));
        tabHost.addTab(tabSpec, PlanCheckFragment.class, null);

        tabSpec = tabHost.newTabSpec("TILE_MODEL_FRAGMENT_TAG");
        tabSpec.setIndicator(TabViews.createIncludeTab(this, R.string.inventory_model));
        tabHost.addTab(tabSpec, IssueListFragment.class, null);

        // The check item tab is added only for users of this task, so the repair stage branch
        // below repeats this check before switching to that tag.
        if (UserPermissionManager.getInstance()
                .isTaskUser(LoginPrefs.getInstance().getUserId(), TaskInfo.getInstance().getCheckTaskId())) {
            tabSpec = tabHost.newTabSpec("CHECK_ITEM_LIST_FRAGMENT_TAG");
            tabSpec.setIndicator(TabViews.createIncludeTab(this, R.string.check_item_model));
            tabHost.addTab(tabSpec, CheckItemListFragment.class, null);
        }

        tabHost.getTabWidget().setDividerDrawable(null);

        // 标签改变事件
        tabHost.setOnTabChangedListener(new FragmentTabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // Re-enables the fragment of the newly chosen tab if it is a BaseFragment; other
                // fragment types are left as they are.
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(tabId);
                if (fragment != null && fragment instanceof BaseFragment) {
                    ((BaseFragment) fragment).setEnabled(true);
                }
            }
        });
        showTitleBackground();

        // In-progress tasks take the task name as the title. Other stages use the selected area's
        // path, or keep the default title when no area was selected.
        int categoryCls = TaskInfo.getInstance().getCategoryCls();
        if (TaskStatusUtils.isInProgressStatus(categoryCls)) {
            setToolbarTitle(TaskInfo.getInstance().getCheckTaskName());
        } else {
            if (areaTreeNode != null) {
                Area area = areaTreeNode.getData();
                setToolbarTitle(AreaTreeCache.getInstance().getAreaPath(area));
            }
        }

        // Picks the starting tab. Example: a group without CAN_BE_ASSIGNED in the repair stage
        // opens the check item tab if the user belongs to the task. When no branch matches, the
        // first tab added, the plan tab, stays current.
        if (UserPermissionManager.getInstance().hasGroupPermission(TaskInfo.getInstance().getGroupId(), "CAN_BE_ASSIGNED")) {
            if (TaskStatusUtils.isInProgressStatus(categoryCls)) {
                tabHost.setCurrentTabByTag("TILE_MODEL_FRAGMENT_TAG");
            }
        } else if (TaskStatusUtils.isRepairStage(categoryCls)) {
            // 切换到检查项界面
            if (UserPermissionManager.getInstance()
                    .isTaskUser(LoginPrefs.getInstance().getUserId(), TaskInfo.getInstance().getCheckTaskId())) {
                tabHost.setCurrentTabByTag("CHECK_ITEM_LIST_FRAGMENT_TAG");
            }
        } else if (TaskStatusUtils.isCheckStage(categoryCls)) {
            // 切换到平铺界面
            tabHost.setCurrentTabByTag("TILE_MODEL_FRAGMENT_TAG");
        }

        sortAndFilterBar = (IssueSortAndFilterBar) findViewById(R.id.layout_issue_sort_bar);
        sortAndFilterBar.showFilterOnly();
        // The filter view is built on the first click and then reused, so its selections persist
        // between openings.
        sortAndFilterBar.setOnFilterBtnClickListener(new ResetCallback() {
            @Override
            public void onRefresh() {
                if (filterView == null) {
                    filterView = new IssueFilterView(CheckActivity.this);
                    filterView.setFilterViewChangeListener(new FilterChangeListener() {
                        @Override
                        public void onDismiss() {
                            // Closing the filter view may show the area filter guide.
                            showAreaFilterGuide();
                        }

                        @Override
                        public void onSubmit(boolean isActive) {
                            // Submitting sets the filter button highlight from isActive, then
                            // reloads the visible tab and the title.
                            sortAndFilterBar.setFilterHighlight(isActive);
                            refreshCurrentTab();
                        }
                    });
                    filterView.setFilterCondition(filterCondition, TaskStatusUtils.isInProgressStatus(TaskInfo.getInstance()
                            .getCategoryCls()), true);
                }
                filterView.show();
            }
        });
    }

    final void showAreaFilterGuide() {
        // The guide applies only to in-progress tasks on the plan tab. It is reached only from the
        // filter view's dismiss callback, so filterView is already set.
        if (TaskStatusUtils.isInProgressStatus(TaskInfo.getInstance().getCategoryCls())
                && tabHost.getCurrentTabTag().equals("PLAN_CHECK_FRAGMENT_TAG")) {
            LinearLayout areaFilterTitleView = this.filterView.getAreaFilterTitleView();
            // Points the showcase at the area filter title, pulled in by a negative 10dp padding
            // and keyed by the area filter id from FilterButtonKeys. Once it is shown, the filter
            // view is initialised again.
            new ShowcaseBuilder(this)
                    .setTarget(areaFilterTitleView)
                    .setDefaultShape()
                    .setPadding(-DisplayUtils.dipToPx(this, 10.0F))
                    .setDismissText(getString(R.string.showcase_i_know))
                    .setContentText(getString(R.string.showcase_click_here_to_select_area_filter))
                    .setShowcaseId(FilterButtonKeys.getAreaFilterId())
                    .setDismissOnTouch(true)
                    .setDismissOnTargetTouch(true)
                    .setListener(new ShowcaseListener() {
                        @Override
                        public void onShown(ShowcaseView showcaseView) {
                            filterView.initView();
                        }

                        @Override
                        public void onDismissed(ShowcaseView showcaseView) {

                        }
                    })
                    .show();
        }
    }

    final void refreshCurrentTab() {
        // Calls the reload method that matches the fragment type of the current tab, then updates
        // the title from the filter's area.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag());
        if (fragment != null) {
            if (fragment instanceof PlanCheckFragment) {
                ((PlanCheckFragment) fragment).reloadIssues();
            } else if (fragment instanceof IssueListFragment) {
                ((IssueListFragment) fragment).refreshIssueList();
            }
            if (fragment instanceof CheckItemListFragment) {
                ((CheckItemListFragment) fragment).loadIssues(true);
            }
        }
        updateTitleByArea();
    }

    private void updateTitleByArea() {
        // Only in-progress tasks follow the filter's area: its path when an area is picked,
        // otherwise the task name. Other stages keep the title set in initTabs.
        if (TaskStatusUtils.isInProgressStatus(TaskInfo.getInstance().getCategoryCls())) {
            SimpleTreeNode<Area> areaNode = filterCondition.getAreaNode();
            if (areaNode != null) {
                Area area = areaNode.getData();
                setToolbarTitle(AreaTreeCache.getInstance().getAreaPath(area));
            } else {
                setToolbarTitle(TaskInfo.getInstance().getCheckTaskName());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the visible tab's fragment, which is found by its tab tag.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag());
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void showSyncIcon() {
        // Skips the UI post when the hint is already drawn. The 20 by 20 bounds and the padding of
        // 10 are pixels.
        if (!syncHintShown) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Drawable icon = getResources().getDrawable(R.drawable.ic_sync_hint);
                    icon.setBounds(0, 0, 20, 20);
                    syncButton.setCompoundDrawables(icon, null, null, null);
                    syncButton.setCompoundDrawablePadding(10);
                    syncHintShown = true;
                }
            });
        }
    }

    private void hideSyncIcon() {
        if (syncHintShown) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Removes every compound drawable, which takes away the hint icon.
                    syncButton.setCompoundDrawables(null, null, null, null);
                    syncHintShown = false;
                }
            });
        }
    }

    /**
     * A null status means "compute it". It is 0 while a task sync runs. Otherwise it is 3 if the
     * current task and area have any local issues, repossession logs or meter records, and 2 if
     * all three lists are empty. The computation requires a non-null current task. Any
     * other value leaves the button untouched.
     */
    public void updateSyncStatus(Integer status) {
        if (FlavorConfig.getFlavorType() == 3) {
            if (status == null) {
                status = SYNC_STATUS_SYNC_COMPLETE;
                if (TaskSyncManager.getInstance().isRunning()) {
                    status = SYNC_STATUS_SYNCING_NO;
                } else {
                    Area area = TaskInfo.getInstance().getCurrentArea();
                    CheckTask task = TaskInfo.getInstance().getCheckTask();

                    // Tasks opened without an area (in progress) count the whole task.
                    Long areaId = area != null ? area.getId() : null;
                    // The time taken by the three queries is logged at error level on every
                    // computation.
                    long startTime = System.currentTimeMillis();
                    List<CheckTaskIssue> issueList = CheckTaskIssueManager.getInstance().queryIssues(task, areaId);
                    List<RepossessionLog> logs = RepossessionRepository.getInstance().listLogs(task.getId(), areaId);
                    List<RepossessionMeterRecord> meterRecordList =
                            RepossessionRepository.getInstance().listMeterRecords(task.getId(), areaId);
                    if (!(issueList.isEmpty() && logs.isEmpty() && meterRecordList.isEmpty())) {
                        status = SYNC_STATUS_SYNC_REFRESH;
                    }
                    AppConfig.logError("同步红点查询时间:" + (System.currentTimeMillis() - startTime) + "ms");
                }
            }

            switch (status) {
                case SYNC_STATUS_SYNCING_NO:
                    syncButton.setText(getString(R.string.syncing));
                    hideSyncIcon();
                    break;
                case SYNC_STATUS_SYNC_COMPLETE:
                    syncButton.setText(getString(R.string.sync));
                    hideSyncIcon();
                    break;
                case SYNC_STATUS_SYNC_REFRESH:
                    syncButton.setText(getString(R.string.sync));
                    showSyncIcon();
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case android.R.id.home:
                this.onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // If the filter view is showing, back only dismisses it and the activity stays open.
        if (filterView != null && filterView.dismissIfShowing()) {
        } else {
            // Returns the selected area's id as SUB_AREA_ID with RESULT_OK. With no area node, the
            // activity finishes without setting a result.
            if (areaTreeNode != null) {
                Bundle args = new Bundle();
                args.putLong("SUB_AREA_ID", areaTreeNode.getData().getId());
                Intent data = new Intent();
                data.putExtras(args);
                setResult(RESULT_OK, data);
            }
            super.onBackPressed();
        }
    }

    public void switchToIssueTab(CheckTaskIssue issue) {
        tabHost.setCurrentTabByTag("TILE_MODEL_FRAGMENT_TAG");
    }

    public CheckItemFilter getFilterCondition() {
        return filterCondition;
    }

    final void startSync() {
        // Does nothing while a base data sync or a task sync is running, so a second tap cannot
        // start a parallel sync.
        if (BaseDataSyncManager.getInstance().isRunning() || TaskSyncManager.getInstance().isRunning()) {
            return;
        }
        // When offline, a network dialog is shown and no sync starts.
        if (!NetworkUtils.isConnected(context)) {
            NetworkDialogUtils.showNetworkDialog(context);
        } else {
            // The loading dialog stays up until a handler closes it; handleSyncErrorDialog does so
            // on error.
            LoadingDialog.getInstance().show(context, R.string.syncing, false);

            Area area = TaskInfo.getInstance().getCurrentArea();
            CheckTask task = TaskInfo.getInstance().getCheckTask();
            // Only the current task is synced, passed as a one-element list together with the
            // current area.
            List<CheckTask> taskList = new ArrayList<>();
            taskList.add(task);
            TaskSyncManager.getInstance().startSync(taskList, area, false, false);
        }
    }

    void handleSyncErrorLog(Bundle data) {
        // The error comes in the serializable ERROR extra, and a bundle without one is ignored.
        final SyncException error = (SyncException) data.getSerializable("ERROR");
        if (error != null) {
            // Posted to the UI thread because updateSyncStatus changes the sync button.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppConfig.logError("CheckActivity" + error.getMessage());
                    updateSyncStatus(null);
                }
            });
        }
    }

    void handleSyncErrorDialog(Bundle data) {
        final SyncException error = (SyncException) data.getSerializable("ERROR");
        if (error != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Recomputes the status and closes the loading dialog before the error is
                    // handled. The retry callback calls startSync again, which still refuses to
                    // run while any sync is active.
                    updateSyncStatus(null);
                    LoadingDialog.getInstance().dismiss();
                    SyncHelper.handleSyncError((CheckActivity) context, new DialogCallback() {
                        @Override
                        public void onDialogClick(DialogInterface di) {
                            startSync();
                        }
                    }, error);
                }
            });
        }

    }

    private void registerSyncListener() {
        // Subscribes to the result subjects of both base data sync and task sync with callbacks
        // bound to this activity. unregisterSyncListener releases both through unsubscribe.
        syncListener = new SubscriptionTask() {
            @Override
            public void execute() {
                secondSubscription = BaseDataSyncManager.getInstance().getResultSubject()
                        .subscribe(new BaseReceiveCallback(CheckActivity.this));
                thirdSubscription =
                        TaskSyncManager.getInstance().getResultSubject().subscribe(new TaskReceiveCallback(CheckActivity.this));
            }
        };
        syncListener.execute();
    }

    private void unregisterSyncListener() {
        // Setting the field to null makes a repeated unregister do nothing.
        if (syncListener != null) {
            syncListener.unsubscribe();
            syncListener = null;
        }
    }

    public IssueSortAndFilterBar getSortAndFilterBar() {
        return sortAndFilterBar;
    }

}
