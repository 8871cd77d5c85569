/*
 * Shows issue counts per check item for the project or task id passed in the arguments, both as a
 * list and as a pie chart. onCreateView builds the list and calls loadData, which shows a loading
 * dialog and subscribes IssueStatisticsCallback and IssueStatisticsErrorHandler to the request. On
 * success the callback replaces issueItems, updates the adapter and calls drawPieChart, which
 * fills checkItemColors; the adapter holds that same map. initViews must run before a response
 * arrives, because the callback uses the adapter.
 */
package cn.nordalix.buildingqm.ui.statistics;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.nordalix.buildingqm.biz.sync.api.BuildingApiService;
import cn.nordalix.buildingqm.db.model.CheckItem;
import cn.nordalix.buildingqm.domain.statistics.StatisticsTaskIssueByCheckItem;
import cn.nordalix.buildingqm.ui.adapter.CheckItemIssueStatisticsAdapter;
import cn.nordalix.framework.util.LoadingDialog;
import cn.nordalix.framework.util.NetworkDialogUtils;
import cn.nordalix.framework.util.NetworkUtils;
import cn.nordalix.framework.util.ToastUtils;
import cn.nordalix.inspectionframework.ui.base.BaseFragment;
import cn.nordalix.houseqm.R;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatisticsIssueFragment extends BaseFragment {
    /**
     * Package-private so the callback can replace it; the adapter starts out with this empty list.
     */
    List<StatisticsTaskIssueByCheckItem> issueItems = new ArrayList<>();

    private View rootView;
    private Long projectOrTaskId;
    CheckItemIssueStatisticsAdapter adapter;
    private ListView listView;

    /**
     * Maps check item id to a packed color; the slice colors are read from it, and the adapter is
     * given the same instance.
     */
    private Map<Long, Integer> checkItemColors = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_statistics_issue, container, false);
        // Bundle.getLong returns 0 when the key is missing.
        projectOrTaskId = getArguments().getLong("PROJECT_OR_TASK_ID");
        if (projectOrTaskId == null) {
            ToastUtils.show(getActivity(), "获取id失败");
            return rootView;
        }
        initViews();
        loadData();
        return rootView;
    }

    private void initViews() {
        listView = (ListView) rootView.findViewById(R.id.lv_check_item_issue_num);
        // The adapter receives the list and the color map by reference.
        adapter = new CheckItemIssueStatisticsAdapter(getActivity(), issueItems, checkItemColors);
        listView.setAdapter(adapter);
    }

    /**
     * Rebuilds the pie chart from issueItems: it assigns colors, sorts a copy by count, merges the
     * smallest slices into one "other" slice, and builds the dataset.
     */
    final void drawPieChart() {
        PieChart chart = (PieChart) rootView.findViewById(R.id.pie_chart);
        // Returning here on an empty list also keeps the total below from being zero for an empty
        // list.
        if (issueItems.isEmpty()) {
            chart.clear();
            return;
        }

        // Ten RGB triples, used in order and then repeated.
        int[][] pieColors = {
                {1, 87, 155},
                {2, 119, 189},
                {2, 136, 209},
                {3, 155, 229},
                {3, 169, 244},
                {41, 182, 246},
                {79, 195, 247},
                {129, 212, 250},
                {179, 245, 252},
                {225, 245, 254}};

        // Palette index that wraps after ten, so with 12 items the items at indexes 10 and 11
        // reuse the colors at indexes 0 and 1.
        int i = 0;

        for (int j = 0; j < issueItems.size(); j++) {
            StatisticsTaskIssueByCheckItem taskIssueByCheckItem = issueItems.get(j);
            int[] rgb = pieColors[i++];
            if (i == pieColors.length) {
                i = 0;
            }
            // Colors follow the unsorted issueItems order and are keyed by id, so a repeated id
            // keeps the last color it was given.
            checkItemColors.put(taskIssueByCheckItem.getCheckItem().getId(), Color.rgb(rgb[0], rgb[1], rgb[2]));
        }

        // Collections.copy needs a destination at least as long as the source, hence a list of
        // nulls of the same size; sorting the copy leaves issueItems in its original order.
        List<StatisticsTaskIssueByCheckItem> data = new ArrayList<>(Arrays.asList(new StatisticsTaskIssueByCheckItem[issueItems.size()]));
        Collections.copy(data, issueItems);
        Collections.sort(data, new IssueCountComparator());
        int total = 0;
        for (StatisticsTaskIssueByCheckItem itemCountResp : data) {
            total += itemCountResp.getCount();
        }
        // ratios[j] is the share of data[j] in the total.
        List<Double> ratios = new ArrayList<>();
        for (StatisticsTaskIssueByCheckItem itemCountResp : data) {
            ratios.add(itemCountResp.getCount() / (double) total);
        }

        // Collect the smallest slices from the end into a single "other" slice
        double other = 0;
        int otherCount = 0;
        int otherStartIndex = 0;
        // Walks from the smallest count upward. With ratios 0.5, 0.3, 0.12, 0.05, 0.03, index 4
        // gives other 0.03, index 3 gives 0.08, and index 2 would reach 0.2, so the loop stops
        // with otherStartIndex 2. Indexes of 10 and above are always merged.
        for (int j = data.size() - 1; j < data.size(); j--) {
            if (other + ratios.get(j) < 0.1f || j >= 10) {
                other += ratios.get(j);
                otherCount += data.get(j).getCount();
            } else {
                otherStartIndex = j;
                break;
            }
        }

        // Merging happens only if the merged items actually have issues. Continuing the example,
        // subList(0, 4) keeps indexes 0 to 3, and index 3 becomes the other slice, with the counts
        // of items 3 and 4 added together.
        if (otherCount > 0) {
            // subList is a view of the sorted copy, so the set below does not touch issueItems.
            data = data.subList(0, otherStartIndex + 2);
            int lastIndex = data.size() - 1;
            StatisticsTaskIssueByCheckItem lastItem = data.get(lastIndex);
            StatisticsTaskIssueByCheckItem otherItem = new StatisticsTaskIssueByCheckItem();
            CheckItem otherCheckItem = new CheckItem();
            // Reusing the replaced item's id lets the color lookup below give the other slice that
            // item's color.
            otherCheckItem.setId(lastItem.getCheckItem().getId());
            otherCheckItem.setName("其他检查项");
            otherItem.setCheckItem(otherCheckItem);
            otherItem.setCount(otherCount);
            data.set(lastIndex, otherItem);
        }

        ArrayList<String> labels = new ArrayList<>();
        ArrayList<Entry> entries = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        for (int j = 0; j < data.size(); j++) {
            StatisticsTaskIssueByCheckItem issue = data.get(j);
            // Zero counts sort after all positive ones, so skipping them only drops trailing
            // items, and each x index j still matches its label position.
            if (issue.getCount() > 0) {
                Entry entry = new Entry(issue.getCount(), j);
                labels.add(issue.getCheckItem().getName());
                entries.add(entry);
                colors.add(checkItemColors.get(issue.getCheckItem().getId()));
            }
        }

        PieDataSet set = new PieDataSet(entries, "");
        set.setSliceSpace(0);
        set.setColors(colors);
        set.setValueLineColor(Color.BLACK);
        // Value lines and labels are drawn outside the slices, so small slices stay readable.
        set.setValueLinePart1OffsetPercentage(80.f);
        set.setValueLinePart1Length(0.4f);
        set.setValueLinePart2Length(0.4f);
        set.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        set.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        set.setValueLineVariableLength(false);

        PieData pieData = new PieData(labels, set);
        // If no dataset was built, the chart is cleared instead.
        if (pieData.getDataSetCount() <= 0) {
            chart.clear();
            return;
        }

        chart.setDrawHoleEnabled(true);
        chart.setHoleRadius(40f);
        chart.setRotationEnabled(true);
        chart.setRotationAngle(90f);
        chart.setDescription("");
        chart.animateXY(1000, 1000);
        chart.setDrawSliceText(true);
        chart.setExtraOffsets(0, 10, 0, 10);
        // With percent values on, counts of 3 out of 12 reach PercentValueFormatter as 25 and show
        // as "25.00 %".
        chart.setUsePercentValues(true);
        pieData.setValueFormatter(new PercentValueFormatter());
        pieData.setValueTextSize(12f);
        pieData.setValueTextColor(Color.BLACK);

        Legend l = chart.getLegend();
        // The legend is hidden, so the settings below only matter if it is enabled again.
        l.setEnabled(false);
        l.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
        l.setWordWrapEnabled(true);
        l.setXEntrySpace(2f);
        l.setYEntrySpace(2f);

        // The data is set last, after all chart and dataset settings are in place.
        chart.setData(pieData);
    }

    final void loadData() {
        // Without a network, only a dialog is shown; no loading dialog is opened and no request is
        // sent.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            NetworkDialogUtils.showNoNetworkDialog(getActivity());
            return;
        }
        LoadingDialog.getInstance().show(getActivity());
        // The outcome reaches either IssueStatisticsCallback or IssueStatisticsErrorHandler, and
        // both close the loading dialog opened above.
        BuildingApiService.getStatisticsTaskIssueByCheckItem(projectOrTaskId, 0L).subscribe(new IssueStatisticsCallback(this), new IssueStatisticsErrorHandler(this));
    }


}
