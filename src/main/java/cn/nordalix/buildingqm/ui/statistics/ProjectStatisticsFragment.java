/*
 * Fetches project-wide statistics from the server and shows them alongside a list of the project's
 * tasks, each with its issue state. Loading runs as a chain: loadProjectStatistics fills the
 * binding and calls loadTaskList. loadTaskList drops deleted tasks and calls loadTaskIssueStates,
 * which queries each task at the same time and refreshes the list once all of them have answered.
 * The loading dialog is shown at the start and dismissed at the end or on an error. Each error
 * dialog's retry restarts the chain at loadProjectStatistics, and tapping a task opens a
 * statistics screen for that task.
 */
package cn.nordalix.buildingqm.ui.statistics;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.nordalix.buildingqm.binding.BuildProjectStatisticsGeneralBinding;
import cn.nordalix.buildingqm.biz.sync.api.BuildingApiService;
import cn.nordalix.buildingqm.biz.sync.callback.DialogCallback;
import cn.nordalix.buildingqm.biz.sync.error.SyncHelper;
import cn.nordalix.buildingqm.domain.response.statistics.StatisticsProjectTotalStateResponse;
import cn.nordalix.buildingqm.domain.response.statistics.StatisticsTaskIssueStateResponse;
import cn.nordalix.buildingqm.domain.response.statistics.StatisticsTaskListResponse;
import cn.nordalix.buildingqm.domain.statistics.StatisticsTask;
import cn.nordalix.buildingqm.ui.activity.TaskStatisticsActivity;
import cn.nordalix.buildingqm.ui.adapter.TaskStatisticsAdapter;
import cn.nordalix.framework.http.callback.ResultCallback;
import cn.nordalix.framework.http.callback.ValueCallback;
import cn.nordalix.framework.util.LoadingDialog;
import cn.nordalix.framework.util.NetworkDialogUtils;
import cn.nordalix.framework.util.NetworkUtils;
import cn.nordalix.framework.util.ToastUtils;
import cn.nordalix.framework.widget.NoScrollListView;
import cn.nordalix.houseqm.R;
import cn.nordalix.inspectionframework.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ProjectStatisticsFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    BuildProjectStatisticsGeneralBinding statisticsDisplay;
    private NoScrollListView taskListView;
    TaskStatisticsAdapter taskListAdapter;
    /**
     * Shared with the adapter; it is refilled in loadTaskList's callback and then read by the
     * background thread in loadTaskIssueStates, which also sets each task's issue state.
     */
    List<StatisticsTask> taskList = new ArrayList<>();

    private View rootView;
    private Long projectOrTaskId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_build_project_statistics_general, container, false);

        this.statisticsDisplay = BuildProjectStatisticsGeneralBinding.bind(rootView);

        Bundle args = getArguments();
        // The id comes from the fragment arguments and is used for the summary request and the
        // task-list request.
        projectOrTaskId = args.getLong("PROJECT_OR_TASK_ID");
        if (projectOrTaskId == null) {
            ToastUtils.show(getActivity(), "获取id失败");
        } else {
            this.initTaskListView();
            this.loadProjectStatistics();
        }

        return rootView;
    }

    private void initTaskListView() {
        this.taskListView = (NoScrollListView) rootView.findViewById(R.id.lv_task_list);
        this.taskListAdapter = new TaskStatisticsAdapter(getActivity(), this.taskList);
        this.taskListView.setAdapter(this.taskListAdapter);
        this.taskListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The task's id, name and category class are passed under the keys the task statistics
        // screen reads.
        StatisticsTask item = this.taskListAdapter.getItem(position);
        Intent intent = new Intent(getActivity(), TaskStatisticsActivity.class);
        intent.putExtra("CHECK_TASK_ID", item.getId());
        intent.putExtra("TASK_NAME", item.getName());
        intent.putExtra("CHECK_TASK_CATEGORY_CLS", item.getCategoryCls());
        startActivity(intent);
    }

    final void loadProjectStatistics() {
        // Without a network, only the network dialog is shown and the loading dialog is never
        // opened, so nothing needs dismissing.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            NetworkDialogUtils.show(getActivity());
            return;
        }
        LoadingDialog.getInstance().show(getActivity());
        BuildingApiService.getStatisticsProjectTotalState(projectOrTaskId, null, 0L)
                .subscribe(new ResultCallback<StatisticsProjectTotalStateResponse>() {
                    @Override
                    public void call(StatisticsProjectTotalStateResponse val) {
                        ProjectStatisticsFragment.this.statisticsDisplay.setStatistics(val.getItem());
                        // The task list is requested only after the summary succeeds, so the
                        // loading dialog stays up across both requests.
                        ProjectStatisticsFragment.this.loadTaskList();
                    }
                }, new ValueCallback<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // If the fragment is detached, there is no activity to show dialogs on, so
                        // the error is dropped.
                        if (getActivity() == null) {
                            return;
                        }
                        LoadingDialog.getInstance().dismiss();
                        SyncHelper.handleSyncError(getActivity(), new DialogCallback() {
                            @Override
                            public void onDialogClick(DialogInterface dialog) {
                                ProjectStatisticsFragment.this.loadProjectStatistics();
                            }
                        }, throwable);
                    }
                });
    }

    final void loadTaskList() {
        BuildingApiService.getStatisticsTaskList(projectOrTaskId, null, 0L)
                .subscribe(new ResultCallback<StatisticsTaskListResponse>() {
                    @Override
                    public void call(StatisticsTaskListResponse val) {
                        // Clearing before refilling keeps a retried chain from adding duplicate
                        // rows.
                        taskList.clear();
                        for (StatisticsTask task : val.getItems()) {
                            // Any task with a positive deleteAt value is skipped; for example,
                            // deleteAt 0 is kept and deleteAt 5 is dropped.
                            if (task.getDeleteAt() > 0) {
                                continue;
                            }
                            taskList.add(task);
                        }
                        // Rows are shown right away without issue states; loadTaskIssueStates
                        // fills those in later and refreshes the list again.
                        taskListAdapter.setItems(taskList);
                        ProjectStatisticsFragment.this.loadTaskIssueStates();
                    }
                }, new ValueCallback<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (getActivity() == null) {
                            return;
                        }
                        LoadingDialog.getInstance().dismiss();
                        SyncHelper.handleSyncError(getActivity(), new DialogCallback() {
                            @Override
                            public void onDialogClick(DialogInterface dialog) {
                                ProjectStatisticsFragment.this.loadProjectStatistics();
                            }
                        }, throwable);
                    }
                });
    }

    final void loadTaskIssueStates() {
        // A separate thread is needed because latch.await blocks until every request has answered.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 并发查询各任务的问题状态，全部返回后刷新列表
                final CountDownLatch latch = new CountDownLatch(taskList.size());
                // Every issue-state request is handed the same fixed pool of three threads.
                final ExecutorService threadPool = Executors.newFixedThreadPool(3);
                for (final StatisticsTask task : taskList) {
                    BuildingApiService.getStatisticsTaskIssueState(Long.valueOf(task.getId()), null, 0L, threadPool)
                            .subscribe(
                            new ResultCallback<StatisticsTaskIssueStateResponse>() {
                                @Override
                                public void call(StatisticsTaskIssueStateResponse val) {
                                    task.setIssueState(val.getItem());
                                    // Every response counts down, whether it succeeds or fails, so the
                                    // UI refresh below happens only after every task has returned.
                                    latch.countDown();
                                }
                            }, new ValueCallback<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    // The count goes down before the detached check, so the
                                    // waiting thread is released even after the fragment is gone.
                                    latch.countDown();
                                    if (getActivity() == null) {
                                        return;
                                    }
                                    LoadingDialog.getInstance().dismiss();
                                    SyncHelper.handleSyncError(getActivity(), new DialogCallback() {
                                        @Override
                                        public void onDialogClick(DialogInterface dialog) {
                                            ProjectStatisticsFragment.this.loadProjectStatistics();
                                        }
                                    }, throwable);
                                }
                            }
                    );
                }

                try {
                    // With no tasks the latch starts at zero and this returns at once; if the
                    // thread is interrupted, the trace is printed and the refresh still goes
                    // ahead.
                    latch.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Stops the pool's threads once every request has answered.
                threadPool.shutdownNow();

                Activity activity = getActivity();
                if (activity == null) {
                    // When the fragment is detached, the list refresh and the dialog dismissal are
                    // skipped.
                    return;
                }
                // The adapter and the dialog are views, so they are updated on the main thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Passing the same list again redraws the rows now that each task carries
                        // its issue state.
                        taskListAdapter.setItems(taskList);

                        LoadingDialog.getInstance().dismiss();
                    }
                });
            }
        }).start();
    }
}
