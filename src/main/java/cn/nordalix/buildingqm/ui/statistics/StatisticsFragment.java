/*
 * Shows inspection statistics for the project or task id passed in the fragment arguments: a
 * building spinner, summary figures bound into the layout, a pie chart of issue states and a
 * clickable list of inspection categories. Loading runs as a chain of server calls.
 * loadProjectState fetches the totals, loadTaskList then fetches the categories, and
 * loadIssueStates fetches each category's issue figures on background threads before refreshing
 * the list. The loading dialog opens at the start of that chain and closes at its end or on an
 * error. Picking another building changes buildingId and restarts the chain.
 */
package cn.nordalix.buildingqm.ui.statistics;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import cn.nordalix.buildingqm.binding.HouseProjectStatisticsGeneralBinding;
import cn.nordalix.buildingqm.biz.sync.api.BuildingApiService;
import cn.nordalix.buildingqm.biz.sync.callback.DialogCallback;
import cn.nordalix.buildingqm.biz.sync.error.SyncHelper;
import cn.nordalix.buildingqm.domain.response.statistics.StatisticsBuildingListResponse;
import cn.nordalix.buildingqm.domain.response.statistics.StatisticsProjectTotalStateResponse;
import cn.nordalix.buildingqm.domain.response.statistics.StatisticsTaskIssueStateResponse;
import cn.nordalix.buildingqm.domain.response.statistics.StatisticsTaskListResponse;
import cn.nordalix.buildingqm.domain.statistics.StatisticsBuilding;
import cn.nordalix.buildingqm.domain.statistics.StatisticsProjectTotalState;
import cn.nordalix.buildingqm.domain.statistics.StatisticsTask;
import cn.nordalix.buildingqm.ui.activity.TaskStatisticsActivity;
import cn.nordalix.buildingqm.ui.adapter.TaskStatisticsAdapter;
import cn.nordalix.framework.util.ToastUtils;
import cn.nordalix.framework.util.LoadingDialog;
import cn.nordalix.framework.util.NetworkDialogUtils;
import cn.nordalix.framework.util.NetworkUtils;
import cn.nordalix.framework.http.callback.ResultCallback;
import cn.nordalix.framework.http.callback.ValueCallback;
import cn.nordalix.framework.widget.NoScrollListView;
import cn.nordalix.houseqm.R;
import cn.nordalix.inspectionframework.ui.base.BaseFragment;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StatisticsFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private View rootView;

    private Spinner timeSpinner;

    private NoScrollListView taskListView;

    private Long projectOrTaskId;

    /**
     * Adapter over taskList, refreshed once when the categories load and again when their issue
     * states arrive.
     */
    TaskStatisticsAdapter taskAdapter;

    // 数据绑定
    HouseProjectStatisticsGeneralBinding statisticsDao;

    // 选择的楼栋
    Long buildingId;

    /**
     * Spinner position of the chosen building, -1 until the first selection, and read by
     * BuildingSpinnerAdapter to highlight that row; until then buildingId is still null, so the
     * first loads pass a null building.
     */
    int selectedBuildingPosition = -1;

    // 检查分类
    List<StatisticsTask> taskList = new ArrayList<>();

    // 楼栋
    List<StatisticsBuilding> buildingList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_house_project_statistics_general, container, false);
        statisticsDao = HouseProjectStatisticsGeneralBinding.bind(rootView);
        projectOrTaskId = getArguments().getLong("PROJECT_OR_TASK_ID");
        if (projectOrTaskId == null) {
            ToastUtils.show(getActivity(), "获取id失败");
            return rootView;
        }
        // Must run before the loads, because their callbacks use timeSpinner and taskAdapter.
        initViews();
        loadBuildingList();
        loadProjectState();
        return rootView;
    }

    private void initViews() {
        timeSpinner = (Spinner) rootView.findViewById(R.id.spinner_select_time);
        taskListView = (NoScrollListView) rootView.findViewById(R.id.lv_task_list);
        // The adapter wraps the same taskList that the loaders clear and refill.
        taskAdapter = new TaskStatisticsAdapter(getActivity(), taskList);
        taskListView.setAdapter(taskAdapter);
        taskListView.setOnItemClickListener(this);
    }

    /**
     * 清空楼栋列表并在顶部加入"全部"选项
     */
    final void addAllBuildingOption() {
        // Clearing first keeps a retried load from duplicating buildings; "All" always sits at
        // position 0 with id 0.
        buildingList.clear();
        StatisticsBuilding building = new StatisticsBuilding();
        building.setId(0L);
        building.setName(getString(R.string.all));
        buildingList.add(building);
    }

    /**
     * 设置楼栋Spinner的适配器和选择事件
     */
    final void setupTimeSpinner() {
        final BuildingSpinnerAdapter adapter = new BuildingSpinnerAdapter(this,
                getActivity(), buildingList);
        timeSpinner.setAdapter(adapter);
        // Sets the current position without animation before any listener is attached.
        timeSpinner.setSelection(timeSpinner.getSelectedItemPosition(), false);
        timeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Any callback whose position differs from the stored one, including the first
                // while the stored value is still -1, stores the id and position and reloads;
                // reselecting the same row does nothing. Example: picking row 2 sets
                // selectedBuildingPosition to 2 and buildingId to that building's id, then runs
                // loadProjectState once.
                if (selectedBuildingPosition != position) {
                    buildingId = adapter.getItem(position).getId();
                    selectedBuildingPosition = position;
                    loadProjectState();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The category's id, name and category class go to TaskStatisticsActivity as extras.
        StatisticsTask statisticsTask = taskAdapter.getItem(position);
        Intent intent = new Intent(getActivity(), TaskStatisticsActivity.class);
        intent.putExtra("CHECK_TASK_ID", statisticsTask.getId());
        intent.putExtra("TASK_NAME", statisticsTask.getName());
        intent.putExtra("CHECK_TASK_CATEGORY_CLS", statisticsTask.getCategoryCls());
        startActivity(intent);
    }

    /**
     * 显示统计饼图
     */
    final void showPieChart(StatisticsProjectTotalState statisticsProjectTotalState) {
        PieChart chart = (PieChart) rootView.findViewById(R.id.pie_chart);
        List<Integer> colors = new ArrayList<>();
        ArrayList<String> xVals = new ArrayList<>();
        ArrayList<Entry> yVals = new ArrayList<>();

        // A slice is added only for a count above zero. Each entry's x index is the current yVals
        // size, and xVals and colors grow in step, so labels and colours stay aligned with slices.
        // Example: counts 0, 5, 3, 0 give two entries with indices 0 and 1, labelled wait_repair
        // and wait_audit.
        if (statisticsProjectTotalState.getIssueRecordedCount() > 0) {
            Entry issueRecordedCount = new Entry(statisticsProjectTotalState.getIssueRecordedCount(), yVals.size());
            xVals.add(getString(R.string.wait_appoint));
            yVals.add(issueRecordedCount);
            colors.add(Color.rgb(0xe4, 0x49, 0x49));
        }

        if (statisticsProjectTotalState.getIssueAssignedCount() > 0) {
            Entry issueReAssignedCount = new Entry(statisticsProjectTotalState.getIssueAssignedCount(), yVals.size());
            xVals.add(getString(R.string.wait_repair));
            yVals.add(issueReAssignedCount);
            colors.add(Color.rgb(0xf5, 0xa6, 0x23));
        }

        if (statisticsProjectTotalState.getIssueRepairedCount() > 0) {
            Entry issueRepairedCount = new Entry(statisticsProjectTotalState.getIssueRepairedCount(), yVals.size());
            xVals.add(getString(R.string.wait_audit));
            yVals.add(issueRepairedCount);
            colors.add(Color.rgb(0x4a, 0x90, 0xe2));
        }

        if (statisticsProjectTotalState.getIssueApprovededCount() > 0) {
            Entry issueApprovededCount = new Entry(statisticsProjectTotalState.getIssueApprovededCount(), yVals.size());
            xVals.add(getString(R.string.pass_audit));
            yVals.add(issueApprovededCount);
            colors.add(Color.rgb(0x25, 0xc8, 0x63));
        }

        PieDataSet dataSet = new PieDataSet(yVals, "");
        dataSet.setSliceSpace(0f);
        dataSet.setColors(colors);
        dataSet.setValueLineColor(Color.BLACK);
        dataSet.setValueLinePart1OffsetPercentage(80.f);
        dataSet.setValueLinePart1Length(0.4f);
        dataSet.setValueLinePart2Length(0.4f);
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setValueLineVariableLength(false);
        PieData data = new PieData(xVals, dataSet);
        if (data.getDataSetCount() <= 0) {
            chart.clear();
        } else {
            chart.setDrawHoleEnabled(true);
            chart.setHoleRadius(40f);
            chart.setRotationEnabled(true);
            chart.setRotationAngle(90);
            chart.setDescription("");
            chart.animateXY(1000, 1000);
            chart.setDrawSliceText(true);
            chart.setExtraOffsets(0, 10, 0, 10);
            // With percent values on, the chart hands each slice's share to the formatter below,
            // so counts 5 and 3 show as 62.50 % and 37.50 %.
            chart.setUsePercentValues(true);

            data.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return new DecimalFormat("###,###,##0.00").format(value) + " %";
                }
            });

            data.setValueTextSize(12f);
            data.setValueTextColor(Color.BLACK);

            Legend legend = chart.getLegend();
            // The legend is hidden; slice names are drawn outside the slices from xVals instead.
            legend.setEnabled(false);
            legend.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
            legend.setWordWrapEnabled(true);
            legend.setXEntrySpace(2f);
            legend.setYEntrySpace(2f);

            chart.setData(data);
        }
    }

    /**
     * 加载项目楼栋分类
     */
    final void loadBuildingList() {
        BuildingApiService.getStatisticsBuildingList(projectOrTaskId, 0L).subscribe(new ResultCallback<StatisticsBuildingListResponse>() {
            @Override
            public void call(StatisticsBuildingListResponse result) {
                // The response can arrive after the fragment has left its activity; the result is
                // then dropped.
                if (getActivity() == null) {
                    return;
                }
                addAllBuildingOption();
                buildingList.addAll(result.getItems());
                // The spinner and its listener are set up only once the buildings have arrived.
                setupTimeSpinner();
            }
        }, new ValueCallback<Throwable>() {
            @Override
            public void call(Throwable result) {
                if (getActivity() == null) {
                    return;
                }
                // The loading dialog opened by loadProjectState may still be up when this request
                // fails, so it is dismissed before the error dialog; the retry repeats only the
                // building request.
                LoadingDialog.getInstance().dismiss();
                SyncHelper.handleSyncError(getActivity(), new DialogCallback() {
                    @Override
                    public void onDialogClick(DialogInterface dialog) {
                        loadBuildingList();
                    }
                }, result);
            }
        });
    }

    /**
     * 加载项目状态
     */
    final void loadProjectState() {
        // Without a network only the no-network dialog appears; the loading dialog is never
        // opened, so nothing is left to dismiss.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            NetworkDialogUtils.showNoNetworkDialog(getActivity());
            return;
        }
        LoadingDialog.getInstance().show(getActivity());

        BuildingApiService.getStatisticsProjectTotalState(projectOrTaskId, buildingId, 0L).subscribe(new ResultCallback<StatisticsProjectTotalStateResponse>() {
            @Override
            public void call(StatisticsProjectTotalStateResponse result) {
                if (getActivity() == null) {
                    return;
                }
                // The same totals feed the data-bound summary views and the pie chart before the
                // categories are requested.
                StatisticsProjectTotalState item = result.getItem();
                statisticsDao.setStatistics(item);
                showPieChart(item);
                loadTaskList();
            }
        }, new ValueCallback<Throwable>() {
            @Override
            public void call(Throwable result) {
                if (getActivity() == null) {
                    return;
                }
                LoadingDialog.getInstance().dismiss();
                SyncHelper.handleSyncError(getActivity(), new DialogCallback() {
                    @Override
                    public void onDialogClick(DialogInterface dialog) {
                        loadProjectState();
                    }
                }, result);
            }
        });
    }

    final void loadTaskList() {
        BuildingApiService.getStatisticsTaskList(projectOrTaskId, buildingId, 0L).subscribe(new ResultCallback<StatisticsTaskListResponse>() {
            @Override
            public void call(StatisticsTaskListResponse result) {
                // Clearing before refilling keeps a reload from appending to the previous
                // building's categories.
                taskList.clear();

                for (StatisticsTask task : result.getItems()) {
                    if (task.getDeleteAt() > 0) { // 过滤已删除的检查分类
                        continue;
                    }
                    taskList.add(task);
                }
                // The categories are shown at once, before their issue states arrive.
                taskAdapter.setItems(taskList);
                loadIssueStates();
            }
        }, new ValueCallback<Throwable>() {
            @Override
            public void call(Throwable result) {
                if (getActivity() == null) {
                    return;
                }
                LoadingDialog.getInstance().dismiss();
                SyncHelper.handleSyncError(getActivity(), new DialogCallback() {
                    @Override
                    public void onDialogClick(DialogInterface dialog) {
                        // The retry restarts the whole chain from loadProjectState, so the totals
                        // and the chart are reloaded along with the categories.
                        loadProjectState();
                    }
                }, result);
            }
        });
    }

    /**
     * 加载问题统计。启动多线程从服务器端获取每个检查分类下的问题统计
     */
    final void loadIssueStates() {
        // Runs on its own thread because it blocks on the latch until every task's request
        // finishes.
        final List<StatisticsTask> tasks = new ArrayList<>(taskList);
        // The loop and latch use the copy, so if loadTaskList later clears taskList, the number of
        // requests and awaited answers stays the same; the StatisticsTask objects are shared, so
        // issue states set here appear in taskList too.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // One count per category, so the wait ends only after every request has succeeded
                // or failed; with no categories the count is zero and await returns at once.
                final CountDownLatch downLatch = new CountDownLatch(tasks.size());
                // The same three-thread pool is passed to every request and is shut down once all
                // of them have answered.
                ExecutorService exec = Executors.newFixedThreadPool(3);

                for (final StatisticsTask task : tasks) {
                    BuildingApiService.getStatisticsTaskIssueState(Long.valueOf(task.getId()), buildingId, 0L, exec).subscribe(new ResultCallback<StatisticsTaskIssueStateResponse>() {
                        @Override
                        public void call(StatisticsTaskIssueStateResponse result) {
                            task.setIssueState(result.getItem());
                            downLatch.countDown();
                        }
                    }, new ValueCallback<Throwable>() {
                        @Override
                        public void call(Throwable result) {
                            // Counting down before the activity check keeps the latch from waiting
                            // forever when a request fails after the fragment has been detached.
                            downLatch.countDown();
                            if (getActivity() == null) {
                                return;
                            }
                            LoadingDialog.getInstance().dismiss();
                            SyncHelper.handleSyncError(getActivity(), new DialogCallback() {
                                @Override
                                public void onDialogClick(DialogInterface dialog) {
                                    loadProjectState();
                                }
                            }, result);
                        }
                    });
                }

                try {
                    // If the wait is interrupted, the trace is printed and the list is refreshed
                    // with whatever states have arrived.
                    downLatch.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                exec.shutdownNow();

                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // The adapter and the dialog are touched only on the UI thread, so this background
                // thread hands the final refresh back to it.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        taskAdapter.setItems(taskList);
                        LoadingDialog.getInstance().dismiss();
                    }
                });
            }
        }).start();
    }
}
