/*
 * Fetches repair-status counts for a project or a task and shows them twice: through the
 * data-bound layout and as a pie chart. onCreateView inflates the layout, reads the id from the
 * fragment arguments and starts loadStatistics. loadStatistics picks the project or task endpoint
 * from the host activity type. On success the response item goes to both the binding and
 * showPieChart. On failure a sync-error dialog offers a retry that calls loadStatistics again.
 * rootView and binding are set in onCreateView, and both callbacks rely on them.
 */
package cn.nordalix.buildingqm.ui.statistics;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.nordalix.buildingqm.binding.FragmentStatisticsRepairBinding;
import cn.nordalix.buildingqm.biz.sync.api.BuildingApiService;
import cn.nordalix.buildingqm.biz.sync.callback.DialogCallback;
import cn.nordalix.buildingqm.biz.sync.error.SyncHelper;
import cn.nordalix.buildingqm.domain.response.statistics.StatisticsIssueRepairResponse;
import cn.nordalix.buildingqm.domain.statistics.StatisticsIssueRepair;
import cn.nordalix.buildingqm.ui.activity.ProjectStatisticsActivity;
import cn.nordalix.framework.util.LoadingDialog;
import cn.nordalix.framework.util.NetworkUtils;
import cn.nordalix.framework.util.NetworkDialogUtils;
import cn.nordalix.framework.util.ToastUtils;
import cn.nordalix.framework.http.callback.ResultCallback;
import cn.nordalix.framework.http.callback.ValueCallback;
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

import android.content.DialogInterface;

public class StatisticsRepairFragment extends BaseFragment {

    /**
     * Inflated layout root; showPieChart looks up the chart view through it, so it must be set
     * before any response arrives.
     */
    private View rootView;
    /**
     * Bound to the same view hierarchy as rootView, and receives the statistics object for the
     * layout's own bindings.
     */
    FragmentStatisticsRepairBinding binding;
    /**
     * Id sent to whichever endpoint loadStatistics picks; it is read once from the arguments and
     * reused on every retry.
     */
    private Long projectOrTaskId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_statistics_repair, container, false);
        // Binding the already-inflated view, rather than inflating a second time, keeps the
        // binding and rootView on the same views.
        binding = FragmentStatisticsRepairBinding.bind(rootView);

        // Requires arguments carrying this key; a missing Bundle would throw here.
        projectOrTaskId = getArguments().getLong("PROJECT_OR_TASK_ID");

        if (projectOrTaskId == null) {
            // Shows a short error toast and skips loading.
            ToastUtils.show(getActivity(), "\u83b7\u53d6id\u5931\u8d25");
        } else {
            loadStatistics();
        }

        return rootView;
    }

    @Deprecated
    final void showPieChart(StatisticsIssueRepair repairStatistics) {
        PieChart pieChart = (PieChart) rootView.findViewById(R.id.pie_chart);
        List<Integer> colors = new ArrayList<>();
        ArrayList<String> xData = new ArrayList<>();
        ArrayList<Entry> entrys = new ArrayList<>();
        Entry entry;

        // Each branch adds to entrys, xData and colors together, so the three lists stay the same
        // length and in the same order. With counts 0, 3, 1, 0, 0, only the second and third
        // branches run, giving two slices.
        if (repairStatistics.getNoPlanEndOn() > 0) {
            entry = new Entry(repairStatistics.getNoPlanEndOn(), 0);
            xData.add(getString(R.string.no_plan_end_on));
            entrys.add(entry);
            colors.add(Color.rgb(237, 237, 235));
        }
        if (repairStatistics.getIntimeUnfinish() > 0) {
            entry = new Entry(repairStatistics.getIntimeUnfinish(), 1);
            xData.add(getString(R.string.intime_unfinish));
            entrys.add(entry);
            colors.add(Color.rgb(254, 198, 86));

        }
        if (repairStatistics.getOvertimeUnfinish() > 0) {
            entry = new Entry(repairStatistics.getOvertimeUnfinish(), 2);
            xData.add(getString(R.string.overtime_unfinish));
            entrys.add(entry);
            colors.add(Color.rgb(246, 151, 120));
        }
        if (repairStatistics.getOvertimeFinish() > 0) {
            entry = new Entry(repairStatistics.getOvertimeFinish(), 3);
            xData.add(getString(R.string.overtime_finish));
            entrys.add(entry);
            colors.add(Color.rgb(228, 81, 73));
        }
        if (repairStatistics.getIntimeFinish() > 0) {
            entry = new Entry(repairStatistics.getIntimeFinish(), 4);
            xData.add(getString(R.string.intime_finish));
            entrys.add(entry);
            colors.add(Color.rgb(117, 227, 171));
        }
        // The empty label keeps a data-set name from being drawn.
        PieDataSet dataSet = new PieDataSet(entrys, "");
        dataSet.setSliceSpace(0f);
        dataSet.setColors(colors);
        dataSet.setValueLineColor(Color.BLACK);// 设置连接线的颜色
        dataSet.setValueLinePart1OffsetPercentage(80.f); // 设置折线1段1的开始位置
        dataSet.setValueLinePart1Length(0.4f); // 设置折线1段1的长度
        dataSet.setValueLinePart2Length(0.4f); // 设置折线1段2的长度
        // Labels and values are drawn outside the slices, joined to them by the value lines
        // configured above.
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setValueLineVariableLength(false);

        PieData data = new PieData(xData, dataSet);
        if (data.getDataSetCount() <= 0) {
            pieChart.clear();
        } else {
            pieChart.setDrawHoleEnabled(true);
            pieChart.setHoleRadius(40f); // 设置中间空洞的大小
            pieChart.setRotationEnabled(true); // 允许手动旋转
            pieChart.setRotationAngle(90);
            pieChart.setDescription("");
            pieChart.animateXY(1000, 1000);// 设置动画
            pieChart.setDrawSliceText(true); // 饼图上是否显示标签
            pieChart.setExtraOffsets(0f, 10f, 0f, 10f);// 设置视图距离布局的上下左右位置
            // Slice values are shown as shares of the total instead of raw counts, so counts 3 and
            // 1 appear as 75 and 25.
            pieChart.setUsePercentValues(true);
            data.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float v, Entry entry, int i, ViewPortHandler viewPortHandler) {
                    // Always prints two decimals with a percent sign, so 75 becomes "75.00 %".
                    DecimalFormat formatter = new DecimalFormat("###,###,##0.00");
                    return formatter.format(v) + " %";
                }
            });
            data.setValueTextSize(12f);
            data.setValueTextColor(Color.BLACK);

            Legend legend = pieChart.getLegend();// 设置图例
            // The legend is turned off, so the position and spacing settings below only matter if
            // it is enabled again.
            legend.setEnabled(false);// 不显示图例
            legend.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER); // 把图例放在图表下方并居中
            legend.setWordWrapEnabled(true); // 字太长的会跳行
            legend.setXEntrySpace(2f);
            legend.setYEntrySpace(2f);
            pieChart.setData(data);
        }
    }

    private boolean isProjectStatistics() {
        return getActivity() instanceof ProjectStatisticsActivity;
    }

    final void loadStatistics() {
        // Without a connection, a dialog is shown and no request is made.
        if (!NetworkUtils.isConnected(getActivity())) {
            NetworkDialogUtils.showNoNetworkDialog(getActivity());
        } else {
            // The loading dialog is shown before the request, and each callback dismisses it. A
            // host that is a ProjectStatisticsActivity uses the project endpoint; any other host
            // uses the task endpoint. Both endpoints are passed 0L as their second argument.
            LoadingDialog.getInstance().show(getActivity());

            (isProjectStatistics()
                    ? BuildingApiService.getStatisticsProjectIssueRepairs(projectOrTaskId, 0L)
                    : BuildingApiService.getStatisticsTaskIssueRepair(projectOrTaskId, 0L))
                    .subscribe(new ResultCallback<StatisticsIssueRepairResponse>() {
                @Override
                public void call(StatisticsIssueRepairResponse response) {
                    // The fragment may be detached by the time the response arrives. Returning
                    // here avoids touching getActivity(), the binding or the chart, but it also
                    // leaves the loading dialog showing.
                    if (getActivity() == null) {
                        return;
                    }
                    StatisticsIssueRepair repairStatistics = response.getItem();
                    binding.setRepairStatistics(repairStatistics);
                    showPieChart(repairStatistics);
                    LoadingDialog.getInstance().dismiss();
                }
            }, new ValueCallback<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    if (getActivity() == null) {
                        return;
                    }
                    LoadingDialog.getInstance().dismiss();
                    // The retry callback reruns the whole load, so the network check and the
                    // loading dialog happen again on each retry.
                    SyncHelper.handleSyncError(getActivity(), new DialogCallback() {
                        @Override
                        public void onDialogClick(DialogInterface dialog) {
                            loadStatistics();
                        }
                    }, throwable);
                }
            });
        }
    }
}
