/*
 * Lists the user's check tasks inside a MainTabActivity and drives task and base-data sync through
 * a SyncController, showing its progress and errors. onCreateView registers with the host and
 * creates the controller; onStart refreshes the list and subscribes to base and task sync, and
 * onStop drops that subscription. refreshList takes the filtered tasks from the controller and
 * shows either the list or a sync hint. Most sync callbacks post their UI work with runOnUiThread,
 * and onFinish chains the next pending sync. Tapping a task stores it and its permission group in
 * TaskInfo and opens one of three screens, chosen by category.
 */
package cn.nordalix.buildingqm.ui.statistics;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.nordalix.buildingqm.biz.LoginPrefs;
import cn.nordalix.buildingqm.biz.TaskInfo;
import cn.nordalix.buildingqm.biz.data.ProjectTeamManager;
import cn.nordalix.buildingqm.biz.data.SettingRepository;
import cn.nordalix.buildingqm.biz.data.UserPermissionManager;
import cn.nordalix.buildingqm.biz.syncprogress.SyncCallback;
import cn.nordalix.buildingqm.biz.syncprogress.SyncController;
import cn.nordalix.buildingqm.biz.sync.BaseDataSyncManager;
import cn.nordalix.buildingqm.biz.sync.ModuleUpdateChecker;
import cn.nordalix.buildingqm.biz.sync.TaskSyncManager;
import cn.nordalix.buildingqm.biz.sync.error.SyncHelper;
import cn.nordalix.buildingqm.biz.sync.callback.DialogCallback;
import cn.nordalix.buildingqm.biz.sync.callback.SyncProgressCallback;
import cn.nordalix.buildingqm.biz.sync.model.TaskSyncState;
import cn.nordalix.buildingqm.biz.sync.photo.SubscriptionTask;
import cn.nordalix.buildingqm.db.DatabaseManager;
import cn.nordalix.buildingqm.db.model.CheckTask;
import cn.nordalix.buildingqm.db.model.Project;
import cn.nordalix.buildingqm.ui.AreaSelectActivity;
import cn.nordalix.buildingqm.ui.CheckActivity;
import cn.nordalix.buildingqm.ui.MainTabActivity;
import cn.nordalix.buildingqm.ui.activity.biz.SelectNewHomeBuildingActivity;
import cn.nordalix.buildingqm.ui.adapter.CheckTaskAdapter;
import cn.nordalix.buildingqm.ui.sync.adapter.SyncTaskAdapter;
import cn.nordalix.buildingqm.util.SyncMessages;
import cn.nordalix.buildingqm.util.TaskStatusUtils;
import cn.nordalix.buildingqm.widget.filter.TaskFilterView;
import cn.nordalix.framework.structure.SimpleTreeNode;
import cn.nordalix.framework.util.AppConfig;
import cn.nordalix.framework.util.ToastUtils;
import cn.nordalix.houseqm.R;
import cn.nordalix.inspectionframework.ui.base.BaseFragment;
import cn.nordalix.inspectionframework.ui.base.Dismissible;
import cn.nordalix.inspectionframework.utils.TimeCalibration;
import cn.nordalix.inspectionframework.widget.OnFilterClickListener;
import cn.nordalix.inspectionframework.widget.SortAndFilterBar;
import cn.nordalix.framework.util.LoadingDialog;
import cn.nordalix.inspectionframework.widget.filter.FilterChangeListener;

import java.util.List;
import java.util.Map;

public class TaskListFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        SyncCallback, SyncProgressCallback, Dismissible {
    private View rootView;

    private ListView taskListView;
    /**
     * Declared as the sync adapter type but filled with a CheckTaskAdapter that receives this
     * fragment for row actions; the sync callbacks push progress and per-task state into it.
     */
    SyncTaskAdapter taskAdapter;
    /**
     * Null until the first onSyncBegin; each later begin replaces it with a new dialog, and
     * onFinish and onError dismiss whichever one is current.
     */
    ProgressDialog progressDialog;
    /**
     * Created in onCreateView; onStart, refreshList and the sync callbacks all use it, so none of
     * them may run before the view exists.
     */
    SyncController presenter;
    private SubscriptionTask syncCallback;
    private TextView syncHintView;
    private SortAndFilterBar sortAndFilterBar;
    /**
     * Created on the first filter tap and reused afterwards, so the filter condition chosen there
     * persists while the fragment lives.
     */
    TaskFilterView taskFilterView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_task_list, container, false);

        // The host must be a MainTabActivity, or this cast throws. The fragment registers itself
        // as the activity's tab listener, which the sync text and the task-list broadcast reach.
        MainTabActivity mainTabActivity = (MainTabActivity) activity;
        mainTabActivity.setTabListener(this);
        mainTabActivity.showSyncButton();
        mainTabActivity.invalidateOptionsMenu();

        presenter = new SyncController(this);

        initViews();
        // setupMenu runs after initViews and again in onFinish, so the tabs follow the projects
        // and permissions stored after a sync.
        setupMenu();

        return rootView;
    }

    private void initViews() {
        syncHintView = (TextView) rootView.findViewById(R.id.tv_sync_base_hint);
        syncHintView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty-list hint shows a loading dialog and asks the host to sync
                // base data.
                LoadingDialog.getInstance().show(getActivity(), SyncMessages.getBaseSyncMessage());
                ((MainTabActivity) activity).syncBaseData();
            }
        });

        taskListView = (ListView) rootView.findViewById(R.id.lv_task);
        taskAdapter = new CheckTaskAdapter(activity, null, this);
        taskListView.setAdapter(taskAdapter);
        taskListView.setOnItemClickListener(this);

        sortAndFilterBar = (SortAndFilterBar) rootView.findViewById(R.id.sort_and_filter_bar);
        sortAndFilterBar.setFilterVisible(true);
        sortAndFilterBar.setOnFilterBtnClickListener(new OnFilterClickListener() {
            @Override
            public void onFilterClick() {
                if (taskFilterView == null) {
                    taskFilterView = new TaskFilterView(getContext());
                    taskFilterView.initView();
                    taskFilterView.setFilterViewChangeListener(new FilterChangeListener() {
                        @Override
                        public void onSubmit(boolean filterChanged) {
                            // The list is reloaded on every submit, whether or not filterChanged
                            // is true.
                            refreshList();
                        }

                        @Override
                        public void onDismiss() {
                            // do nothing
                        }
                    });
                }
                taskFilterView.show();
            }
        });
    }

    @Override
    public boolean canDismiss() {
        // Lets the host close an open filter panel first; returns false when the panel was never
        // created or dismissIfShowing reports that nothing was closed.
        return taskFilterView != null && taskFilterView.dismissIfShowing();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The list is refreshed before subscribing, so it shows the stored tasks even if no sync
        // event ever arrives.
        refreshList();
        AppConfig.log("CheckTaskListFragment bind sync");
        syncCallback = new SubscriptionTask() {
            @Override
            public void execute() {
                secondSubscription = presenter.observeBaseSync();
                thirdSubscription = presenter.observeTaskSync();
            }
        };
        // Subscribing in onStart and unsubscribing in onStop keeps sync events from reaching this
        // fragment while it is not started.
        syncCallback.execute();
    }

    @Override
    public void onStop() {
        super.onStop();
        AppConfig.log("CheckTaskListFragment unbind sync");
        if (syncCallback != null) {
            syncCallback.unsubscribe();
            syncCallback = null;
        }
    }

    /**
     * Starts or stops the sync when the network is up; otherwise shows the network dialog.
     */
    public void refreshIfPermitted() {
        if (SyncHelper.checkNetwork(activity)) {
            presenter.stopSync();
        }
    }

    @Override
    public void onProgress(TaskSyncState taskStatesMap, int totalProgress) {
        // A row tap starts or stops that task's sync only when the network is up.
        if (SyncHelper.checkNetwork(activity)) {
            presenter.syncTaskAt(taskStatesMap, totalProgress);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Clears the DAO session's cached entities, so later queries through that session load
        // rows from the database again instead of returning cached objects.
        DatabaseManager.getInstance().getDaoSession().clear();

        CheckTask task = (CheckTask) adapterView.getItemAtPosition(position);
        TaskInfo.getInstance().setCheckTask(task);

        // The permission group is looked up for the logged-in user and the task's project and
        // team.
        Long groupId = UserPermissionManager.getInstance().getUserGroupId(LoginPrefs.getInstance()
                        .getUserId(), task.getProject_id(), task.getTeam_id());

        // Without a group no screen opens, although the task has already been stored in TaskInfo
        // above.
        if (groupId == null) {
            ToastUtils.show(activity, "没有权限信息，请联系管理员");
            return;
        }

        TaskInfo.getInstance().setGroupId(groupId);

        // 进入任务时，清空当前选择的所有考察点
        TaskInfo.getInstance().setLastSelectedNode((SimpleTreeNode) null);
        // 当前选择的考察点置为空
        TaskInfo.getInstance().setCurrentAreaNode((SimpleTreeNode) null);

        // The category is read back from TaskInfo after the task was set on it and picks the
        // screen: in-progress categories open CheckActivity, 6 and 8 open the building picker for
        // this task, and all others open the area picker.
        final int status = TaskInfo.getInstance().getCategoryCls();

        if (TaskStatusUtils.isInProgressStatus(status)) {
            startActivity(new Intent(activity, CheckActivity.class));
        } else if (status == 6 || status == 8) {
            SelectNewHomeBuildingActivity.start(getActivity(), task.getId());
        } else {
            AreaSelectActivity.start(activity);
        }
    }

    public void refreshList() {
        if (taskFilterView != null) {
            // The filter is pushed to the controller only once the filter view exists; until then
            // the controller's own filter applies.
            presenter.setFilter(taskFilterView.getTaskFilterCondition());
        }
        taskAdapter.setTasks(presenter.getFilteredTasks());
        // The hint and the list are never shown together: an empty task list shows only the hint,
        // and any task shows only the list.
        if (presenter.isTaskListEmpty()) {
            syncHintView.setVisibility(View.VISIBLE);
            taskListView.setVisibility(View.GONE);
        } else {
            syncHintView.setVisibility(View.GONE);
            taskListView.setVisibility(View.VISIBLE);
        }
        // While either base-data or task sync is running the callback status is left as it is; it
        // is refreshed only once both are idle.
        if (BaseDataSyncManager.getInstance().isRunning() || TaskSyncManager.getInstance().isRunning()) {
            return;
        }
        presenter.updateCallbackStatus();
    }

    @Override
    public void onSyncStopped() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                taskAdapter.resetProgress();
            }
        });
    }

    @Override
    public void onSyncBegin() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog = new ProgressDialog(activity);
                progressDialog.setMessage(getResources().getString(R.string.syncing));
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setIndeterminate(false);
                // With a maximum of 100000, a value of 50000 from onSingleProgress fills the bar
                // halfway.
                progressDialog.setMax(100000);
                progressDialog.setProgressNumberFormat("");
                // Not cancelable, so it stays up until onFinish or onError dismisses it.
                progressDialog.setCancelable(false);
                progressDialog.show();
            }
        });
    }

    @Override
    public void onProgress(final int progress) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((MainTabActivity) activity).setSyncState(progress);
            }
        });
    }

    @Override
    public void onNetworkSlow() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(activity, getString(R.string.network_slow));
            }
        });
    }

    @Override
    public void onSingleProgress(final int progress) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Updates that arrive before onSyncBegin or after the dialog has closed are
                // dropped.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.setProgress(progress);
                }
            }
        });
    }

    @Override
    public void onTaskProgress(final Map<Long, TaskSyncState> taskMap) {
        // A null map is ignored, and the row states stay as they were.
        if (taskMap != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    taskAdapter.setTaskMap(taskMap);
                }
            });
        }
    }

    @Override
    public void onFinish(final boolean isEndOfAll) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                refreshList();
                // When isEndOfAll is false, an empty task list shows the no-task toast and
                // returns, skipping the pending sync and setupMenu; otherwise a long toast appears
                // if any task can be synced. When it is true, both checks are skipped.
                if (!isEndOfAll) {
                    if (presenter.isTaskListEmpty()) {
                        ToastUtils.show(activity, getString(R.string.you_have_no_task));
                        return;
                    } else {
                        if (!presenter.getSyncableTasks().isEmpty()) {
                            ToastUtils.show(activity, R.string.sync_all_msg, 7000);
                        }
                    }
                }

                // Any pending tasks start syncing next, with isEndOfAll passed through; an empty
                // list starts nothing.
                List<CheckTask> tasks = presenter.getPendingTasks();
                if (!tasks.isEmpty()) {
                    presenter.startSync(tasks, false, isEndOfAll);
                }

                setupMenu();
            }
        });
    }

    @Override
    public void onEnd(final boolean isEndOfAll) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshList();
                if (!isEndOfAll) {
                    // The calibration dialog is shown only while the fragment is still attached;
                    // the done toast is shown either way.
                    if (isAdded()) {
                        TimeCalibration.showCalibrationDialog(activity);
                    }
                    ToastUtils.show(activity, activity.getString(R.string.sync_done));
                }
            }
        });

        // The module version check runs on the calling thread, outside the posted UI work, and
        // only when isEndOfAll is false.
        if (!isEndOfAll) {
            new ModuleUpdateChecker(activity);
            ModuleUpdateChecker.checkModuleVersion();
        }
    }

    @Override
    public void onError(final Throwable throwable) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                taskAdapter.notifyDataSetChanged();
                SyncHelper.handleSyncError(activity, new DialogCallback() {
                    @Override
                    public void onDialogClick(DialogInterface dialog) {
                        dialog.dismiss();
                        // The retry after an error restarts the full sync, not only the part that
                        // failed.
                        presenter.startAllSync();
                    }
                }, throwable);
            }
        });
    }

    @Override
    public void onTasksFailed(final List list, final boolean mustDownload, final Throwable throwable) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SyncHelper.handleSyncError(activity, new DialogCallback() {
                    @Override
                    public void onDialogClick(DialogInterface dialog) {
                        // Here the retry covers only the failed list and keeps its mustDownload
                        // flag.
                        presenter.startSync(list, mustDownload, false);
                    }
                }, throwable);
            }
        });
    }

    protected void setupMenu() {
        MainTabActivity mainTabActivity = (MainTabActivity) activity;

        // 获取权限
        List<Project> projects = ProjectTeamManager.getInstance().loadAllProjects();
        // 随意取个组
        if (!projects.isEmpty()) {
            // Only the first stored project is used to set the group id; with no projects TaskInfo
            // keeps whatever group id it already had.
            Project project = projects.get(0);
            Long groupId = UserPermissionManager.getInstance().getUserGroupId(LoginPrefs
                            .getInstance().getUserId(), project.getId(), project.getTeam_id());
            TaskInfo.getInstance().setGroupId(groupId);
        }

        // 判断查看统计结果的权限
        if (UserPermissionManager.getInstance().hasGroupPermission(TaskInfo.getInstance().getGroupId(),
                "SEE_STATISTICS")) {
            // Shown only when that group has the SEE_STATISTICS permission; a null group id from
            // the lookup reaches this check unchanged.
            mainTabActivity.showStatisticsTab();
        } else {
            mainTabActivity.hideStatisticsTab();
        }

        // The guide tab is hidden unless the manual setting flag is set, in which case the host
        // decides its visibility.
        if (SettingRepository.getInstance().hasShowManualSetting()) {
            mainTabActivity.updateGuideTabVisibility();
        } else {
            mainTabActivity.hideGuideTab();
        }
    }

}
