/*
 * Shows per-person statistics for a project or a task as a horizontal bar chart, switching between
 * checkers and repairers with a radio group and filtering by a date range chosen in a spinner.
 * onCreateView leads to initViews and then loadDateRanges, which builds the spinner and loads
 * checker statistics. Spinner selections and radio changes reload the matching statistics, and
 * each successful load stores its list, updates the person count and redraws. dateRangeValue,
 * selectedTimeIndex (also read by the adapter) and statisticsMode are shared between these paths.
 * A singleton loading dialog is shown before requests and dismissed on success, on failure or when
 * offline.
 */
package cn.nordalix.buildingqm.ui.statistics;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import cn.nordalix.buildingqm.biz.sync.api.BuildingApiService;
import cn.nordalix.buildingqm.biz.sync.callback.DialogCallback;
import cn.nordalix.buildingqm.biz.sync.error.SyncHelper;
import cn.nordalix.buildingqm.domain.response.statistics.StatisticsCheckerStateResponse;
import cn.nordalix.buildingqm.domain.response.statistics.StatisticsDateRangeResponse;
import cn.nordalix.buildingqm.domain.response.statistics.StatisticsRepairerStateResponse;
import cn.nordalix.buildingqm.domain.statistics.StatisticsCheckerState;
import cn.nordalix.buildingqm.domain.statistics.StatisticsDateRange;
import cn.nordalix.buildingqm.domain.statistics.StatisticsRepairerState;
import cn.nordalix.buildingqm.ui.activity.ProjectStatisticsActivity;
import cn.nordalix.framework.util.LoadingDialog;
import cn.nordalix.framework.util.NetworkDialogUtils;
import cn.nordalix.framework.util.NetworkUtils;
import cn.nordalix.framework.util.ToastUtils;
import cn.nordalix.framework.http.callback.ResultCallback;
import cn.nordalix.framework.http.callback.ValueCallback;
import cn.nordalix.houseqm.R;
import cn.nordalix.inspectionframework.ui.base.BaseFragment;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.StackedValueFormatter;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PersonStatisticsFragment extends BaseFragment
        implements RadioGroup.OnCheckedChangeListener {

    private View rootView;
    RadioGroup typeRadioGroup;
    private TextView titleView;
    TextView personNumView;
    private CardView checkHintCard;
    private CardView repairHintCard;
    private Spinner timeSpinner;
    private HorizontalBarChart barChart;
    private Long projectOrTaskId;
    /**
     * Each list is replaced wholesale by the items of the latest successful response, never
     * merged.
     */
    List<StatisticsCheckerState> checkerStates = new ArrayList<>();
    List<StatisticsRepairerState> repairerStates = new ArrayList<>();
    List<StatisticsDateRange> dateRanges = new ArrayList<>();
    /**
     * Stays null until the spinner reports a selection, and is passed as-is to every statistics
     * request.
     */
    Integer dateRangeValue = null;
    /**
     * Starts at -1 so the spinner's first reported position always differs and triggers a load.
     */
    int selectedTimeIndex = -1;
    /**
     * Set in onCheckedChanged; drawChart reads it to decide which list to plot.
     */
    private int statisticsMode = 0;
    // 0: checker 1: repairer

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_statistics_person, container, false);
        // The id is sent to either the project or the task endpoints, depending on the hosting
        // activity.
        projectOrTaskId = getArguments().getLong("PROJECT_OR_TASK_ID");
        if (projectOrTaskId == null) {
            ToastUtils.toast(getActivity(), "获取id失败");
        } else {
            initViews();
        }
        return rootView;
    }

    private void initViews() {
        typeRadioGroup = (RadioGroup) rootView.findViewById(R.id.rg_person);
        titleView = (TextView) rootView.findViewById(R.id.tv_person_statistics_title);
        personNumView = (TextView) rootView.findViewById(R.id.tv_person_num);
        // checkerStates is still empty here, so the count shows zero until the first load returns.
        personNumView.setText(getString(R.string.person_num, checkerStates.size()));
        checkHintCard = (CardView) rootView.findViewById(R.id.cv_check_hint);
        repairHintCard = (CardView) rootView.findViewById(R.id.cv_repair_hint);
        timeSpinner = (Spinner) rootView.findViewById(R.id.spinner_select_time);
        barChart = (HorizontalBarChart) rootView.findViewById(R.id.bar_chart);

        typeRadioGroup.setOnCheckedChangeListener(this);

        loadDateRanges();
    }

    /**
     * Every person takes four consecutive x slots, three count bars and then a zero-height white
     * spacer, and only the third slot carries the name. For example, two checkers give eight
     * entries at x 0 to 7, with names at 2 and 6. The colors list grows in step with the entries,
     * so bar colour and value-text colour match per slot.
     */
    final void drawChart() {
        ArrayList<String> xVals = new ArrayList<>();
        ArrayList<BarEntry> yVals = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        if(statisticsMode == 0) {
            int n = 0;
            for (StatisticsCheckerState checkerState : checkerStates) {
                // n advances once per entry, so each entry's x index equals its position in yVals
                // and in xVals.
                yVals.add(new BarEntry(checkerState.getApprovededCount(), n++));
                xVals.add("");
                colors.add(getResources().getColor(R.color.statistics_barchart_color3));
                yVals.add(new BarEntry(checkerState.getRecordsCount(), n++));
                xVals.add("");
                colors.add(getResources().getColor(R.color.statistics_barchart_color2));
                yVals.add(new BarEntry(checkerState.getIssuesCount(), n++));
                xVals.add(checkerState.getRealName());
                colors.add(getResources().getColor(R.color.statistics_barchart_color1));
                // The spacer separates one person's group from the next; its white colour also
                // applies to its value text.
                yVals.add(new BarEntry(0, n++));
                xVals.add("");
                colors.add(Color.WHITE);
            }

        } else {
            int n = 0;
            for (StatisticsRepairerState repairerState : repairerStates) {
                // The approved count is wrapped as a one-element stack, and its colour is added
                // before the entry, unlike the other slots, though the order of the colors list
                // still matches the entries.
                float[] stackValues = {repairerState.getApprovededCount()};
                colors.add(getResources().getColor(R.color.statistics_barchart_color3));
                yVals.add(new BarEntry(stackValues, n++));
                xVals.add("");
                yVals.add(new BarEntry(repairerState.getRepairedCount(), n++));
                xVals.add("");
                colors.add(getResources().getColor(R.color.statistics_barchart_color2));
                yVals.add(new BarEntry(repairerState.getAssignedCount(), n++));
                xVals.add(repairerState.getRealName());
                colors.add(getResources().getColor(R.color.statistics_barchart_color1));
                yVals.add(new BarEntry(0, n++));
                xVals.add("");
                colors.add(Color.WHITE);
            }
        }
        // With an empty list for the current mode, the chart is cleared instead of being given an
        // empty data set.
        if (yVals.isEmpty()) {
            barChart.clear();
        } else {
            BarDataSet set1 = new BarDataSet(yVals, "test");
            set1.setColors(colors);
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            List<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(xVals, dataSets);
            data.setDrawValues(true);

            // Values are printed with zero decimals and no suffix.
            data.setValueFormatter(new StackedValueFormatter(false, "", 0));
            data.setValueTextColors(colors);

            // style
            XAxis xAxis = barChart.getXAxis();
            xAxis.setDrawGridLines(false);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setAvoidFirstLastClipping(true);

            YAxis yAxisLeft = barChart.getAxisLeft();
            yAxisLeft.setDrawGridLines(false);
            // The left axis is hidden, so the right axis, starting at 0 with whole-number steps,
            // shows the scale.
            yAxisLeft.setEnabled(false);
            yAxisLeft.setTextSize(15.0f);
            yAxisLeft.setValueFormatter(new YAxisValueFormatter() {
                @Override
                public String getFormattedValue(float v, YAxis axis) {
                    return new DecimalFormat("0").format(v);
                }
            });
            yAxisLeft.setSpaceBottom(1);

            YAxis yAxisRight = barChart.getAxisRight();
            yAxisRight.setDrawGridLines(false);
            yAxisRight.setEnabled(true);
            yAxisRight.setAxisMinValue(0.0f);
            yAxisRight.setSpaceBottom(1);
            yAxisRight.setGranularity(1.0f);
            yAxisRight.setGranularityEnabled(true);

            barChart.setPinchZoom(false);

            barChart.animateXY(1000, 1000);
            barChart.setDescription("");
            Legend l = barChart.getLegend();
            l.setEnabled(false);
            barChart.setDrawValueAboveBar(true);
            barChart.setData(data);
            // The zoom is reset before the visible range is limited, so the limit applies to the
            // fresh data rather than to a leftover zoom.
            barChart.fitScreen();
            barChart.setVisibleYRangeMaximum(500f, YAxis.AxisDependency.RIGHT);
            barChart.moveViewToY(1000, YAxis.AxisDependency.RIGHT);
        }
    }

    /**
     * An empty range list leaves the spinner without an adapter or listener, so no range can be
     * chosen and dateRangeValue stays null.
     */
    final void setupDateRangeSpinner() {
        if (!dateRanges.isEmpty()) {
            final DateRangeSpinnerAdapter adapter = new DateRangeSpinnerAdapter(this, getActivity(), dateRanges);
            timeSpinner.setAdapter(adapter);
            timeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Android reports the initial selection once the adapter is set; because the
                    // index starts at -1, that first report loads statistics for the first range,
                    // and repeat reports of the same position are ignored.
                    if (selectedTimeIndex != i) {
                        dateRangeValue = adapter.getItem(i).getValue();
                        selectedTimeIndex = i;
                        // The checked radio button, not statisticsMode, picks which statistics to
                        // reload.
                        if (typeRadioGroup.getCheckedRadioButtonId() == R.id.rb_check_person) {
                            loadCheckerStatistics();
                        } else {
                            loadRepairerStatistics();
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
        }
    }

    /**
     * The same id is treated as a project id inside ProjectStatisticsActivity and as a task id
     * otherwise.
     */
    private boolean isFromProjectActivity() {
        return getActivity() instanceof ProjectStatisticsActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        // The dialog is dismissed in the load callbacks, or by the load itself when offline.
        LoadingDialog.getInstance().show(getActivity());
        // statisticsMode is set before the load starts, so the drawChart call in the load's
        // callback plots the list for the tab now shown.
        switch (checkId) {
            case R.id.rb_check_person:
                titleView.setText(getString(R.string.check_person_statistics));
                checkHintCard.setVisibility(View.VISIBLE);
                repairHintCard.setVisibility(View.GONE);
                statisticsMode = 0;
                loadCheckerStatistics();
                break;
            case R.id.rb_repair_person:
                titleView.setText(getString(R.string.repair_person_statistics));
                checkHintCard.setVisibility(View.GONE);
                repairHintCard.setVisibility(View.VISIBLE);
                statisticsMode = 1;
                loadRepairerStatistics();
                break;
        }
    }

    /**
     * Offline, only the no-network dialog appears, so neither the spinner nor the statistics are
     * set up until this runs again.
     */
    final void loadDateRanges() {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            NetworkDialogUtils.showNoNetworkDialog(getActivity());
        } else {
            LoadingDialog.getInstance().show(getActivity());
            BuildingApiService.getStatisticsDateRange(0L).subscribe(new ResultCallback<StatisticsDateRangeResponse>() {
                @Override
                public void call(StatisticsDateRangeResponse data) {
                    // Callbacks can arrive after the fragment is detached; without an activity,
                    // resources and dialogs cannot be used, so the response is dropped.
                    if (getActivity() == null) {
                        return;
                    }
                    dateRanges = data.getItems();
                    setupDateRangeSpinner();
                    // Checker statistics load first, matching statisticsMode's initial value of 0,
                    // and their callbacks close the dialog shown above.
                    loadCheckerStatistics();
                }
            }, new ValueCallback<Throwable>() {
                @Override
                public void call(Throwable error) {
                    if (getActivity() == null) {
                        return;
                    }
                    LoadingDialog.getInstance().dismiss();
                    // Confirming the error dialog retries the whole date-range load, including
                    // setting up the spinner again.
                    SyncHelper.handleSyncError(getActivity(), new DialogCallback() {
                        @Override
                        public void onDialogClick(DialogInterface dialogInterface) {
                            loadDateRanges();
                        }
                    }, error);
                }
            });
        }
    }

    /**
     * dateRangeValue may still be null here when it is called straight after the date ranges load.
     */
    final void loadCheckerStatistics() {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            // onCheckedChanged has shown the loading dialog; no request will close it.
            LoadingDialog.getInstance().dismiss();
            NetworkDialogUtils.showNoNetworkDialog(getActivity());
        } else {
            (isFromProjectActivity()
                    ? BuildingApiService.getStatisticsProjectCheckerState(projectOrTaskId, dateRangeValue, 0L)
                    : BuildingApiService.getStatisticsTaskCheckerState(projectOrTaskId, dateRangeValue, 0L))
                    .subscribe(new ResultCallback<StatisticsCheckerStateResponse>() {
                                       @Override
                                       public void call(StatisticsCheckerStateResponse data) {
                                           if (getActivity() == null) {
                                               return;
                                           }
                                           checkerStates = data.getItems();
                                           personNumView.setText(getString(R.string.person_num, checkerStates.size()));
                                           // drawChart plots according to statisticsMode, not
                                           // according to which response arrived.
                                           drawChart();
                                           // The dialog is dismissed only after drawing, so it
                                           // covers the chart update.
                                           LoadingDialog.getInstance().dismiss();
                                       }
                                   }, new ValueCallback<Throwable>() {
                                       @Override
                                       public void call(Throwable error) {
                                           if (getActivity() == null) {
                                               return;
                                           }
                                           LoadingDialog.getInstance().dismiss();
                                           // Confirming the error dialog re-runs this load with
                                           // the current date range.
                                           SyncHelper.handleSyncError(getActivity(), new DialogCallback() {
                                               @Override
                                               public void onDialogClick(DialogInterface dialogInterface) {
                                                   loadCheckerStatistics();
                                               }
                                           }, error);
                                       }
                                   });
        }
    }

    /**
     * Mirrors loadCheckerStatistics, with repairer endpoints and repairerStates.
     */
    final void loadRepairerStatistics() {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            // onCheckedChanged has shown the loading dialog; no request will close it.
            LoadingDialog.getInstance().dismiss();
            NetworkDialogUtils.showNoNetworkDialog(getActivity());
        } else {
            (isFromProjectActivity()
                    ? BuildingApiService.getStatisticsProjectRepairerState(projectOrTaskId, dateRangeValue, 0L)
                    : BuildingApiService.getStatisticsTaskRepairerState(projectOrTaskId, dateRangeValue, 0L))
                    .subscribe(new ResultCallback<StatisticsRepairerStateResponse>() {
                                       @Override
                                       public void call(StatisticsRepairerStateResponse data) {
                                           if (getActivity() == null) {
                                               return;
                                           }
                                           repairerStates = data.getItems();
                                           // The count shows how many repairers were returned for
                                           // the chosen range.
                                           personNumView.setText(getString(R.string.person_num, repairerStates.size()));
                                           drawChart();
                                           LoadingDialog.getInstance().dismiss();
                                       }
                                   }, new ValueCallback<Throwable>() {
                                       @Override
                                       public void call(Throwable error) {
                                           if (getActivity() == null) {
                                               return;
                                           }
                                           LoadingDialog.getInstance().dismiss();
                                           // Confirming the error dialog re-runs this load with
                                           // the current date range.
                                           SyncHelper.handleSyncError(getActivity(), new DialogCallback() {
                                               @Override
                                               public void onDialogClick(DialogInterface dialogInterface) {
                                                   loadRepairerStatistics();
                                               }
                                           }, error);
                                       }
                                   });
        }
    }
}
