/*
 * End-to-end tests of the statistics screens against the SyncJobHost server: the project list, the
 * project screen with its overview, people and repair tabs, and the task screen with its people,
 * check-item and repair tabs. The helpers chain: openProject returns the project screen's intent,
 * openProjectScreen builds that screen and waits for its overview, and openTab switches tabs and
 * waits for chart data. Values are read from the labelled rows through beside and from the charts
 * by reflection. Other tests hold server answers until the screen is destroyed, and cut the
 * network to check the no-network dialog.
 */
package cn.nordalix.buildingqm.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.PieData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import cn.nordalix.buildingqm.AppTestSupport;
import cn.nordalix.buildingqm.biz.data.RepossessionRepository;
import cn.nordalix.buildingqm.biz.sync.SyncJobHost;
import cn.nordalix.buildingqm.db.model.RepossessionInfo;
import cn.nordalix.buildingqm.ui.MainTabActivity;
import cn.nordalix.houseqm.R;

/**
 * The statistics tab: project list, a project's overview, people and repairs, a task's overview,
 * people, check items and repairs, drawn from what the stand-in server computes over its issues
 * (issue 3001 of task 1001, project 100: sent by Ian, to repair by Rita, past its planned end).
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsJobsTest {

    /**
     * Kept after start so a test can hold a request path's answer with a latch and count the
     * requests made on that path.
     */
    private static SyncJobHost server;

    @BeforeClass
    public static void server() throws Exception {
        server = SyncJobHost.start();
    }

    /** Opens the statistics tab of the synced main screen and taps Riverside Garden; answers the project screen's intent. */
    private static Intent openProject(MainTabActivity main) {
        // Child 1 of the tab widget is the statistics tab. It must be visible, as it is once
        // synced data allows statistics.
        View tab = ((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildAt(1);
        assertEquals(View.VISIBLE, tab.getVisibility());
        tab.performClick();
        // The project list fills asynchronously. The wait ends only when the list view exists and
        // has both projects.
        AppTestSupport.waitFor(() -> main.findViewById(R.id.lv_select_project) != null
                && ((ListView) main.findViewById(R.id.lv_select_project)).getCount() == 2);
        ListView projects = main.findViewById(R.id.lv_select_project);
        assertEquals(1, found(projects, "Hillside Court"));
        // Taps position 0, which the callers expect to be project 100.
        projects.performItemClick(null, 0, 0);
        // Robolectric does not launch the started activity. Its intent is returned so the caller
        // can build the next screen from it.
        return shadowOf((Activity) main).getNextStartedActivity();
    }

    /**
     * Counts the views under root whose text contains the given text. FIND_VIEWS_WITH_TEXT matches
     * case-insensitive substrings, so a count of 1 means exactly one match.
     */
    private static int found(View root, String text) {
        ArrayList<View> views = new ArrayList<>();
        root.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        return views.size();
    }

    /** The data the app set on the chart, which the chart draws. */
    private static <T extends ChartData<?>> T data(Chart<T> chart) {
        // Reads the chart's protected mData field. It stays null until the app hands the chart its
        // data, which is what openTab waits for.
        return ReflectionHelpers.getField(chart, "mData");
    }

    /** The values of the bar chart's entries, in x order. */
    private static String bars(HorizontalBarChart chart) {
        List<String> values = new ArrayList<>();
        // Only the first data set is read, and each value is truncated to an int. Entries 0, 0, 1
        // and 0 give the string "0,0,1,0".
        for (BarEntry entry : data(chart).getDataSets().get(0).getYVals()) {
            values.add(String.valueOf((int) entry.getVal()));
        }
        return String.join(",", values);
    }

    @Test
    public void projectListOpensTheProjectsStatistics() {
        Intent project = openProject(AppTestSupport.loginAndSync());
        assertEquals(ProjectStatisticsActivity.class.getName(), project.getComponent().getClassName());
        assertEquals(100L, project.getLongExtra("PROJECT_ID", 0));
        assertEquals("Riverside Garden", project.getStringExtra("PROJECT_NAME"));
    }

    /** The project screen, once its overview shows both tasks with their issue states. */
    private static ProjectStatisticsActivity openProjectScreen(MainTabActivity main) {
        ProjectStatisticsActivity screen = Robolectric.buildActivity(ProjectStatisticsActivity.class, openProject(main)).setup().get();
        // The screen is ready only when both tasks are listed and the loading dialog has closed.
        // Asserting earlier would read half-loaded rows.
        AppTestSupport.waitFor(() -> screen.findViewById(R.id.lv_task_list) != null
                && ((ListView) screen.findViewById(R.id.lv_task_list)).getCount() == 2 && !loadingShown());
        return screen;
    }

    /** Whether the app's loading dialog is up. */
    private static boolean loadingShown() {
        // Any ProgressDialog that is still showing counts as loading, whichever screen opened it.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog && dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    /** The texts beside a label in its row, joined by spaces. */
    private static String beside(Activity screen, int labelRes) {
        ArrayList<View> labels = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(labels, screen.getString(labelRes), View.FIND_VIEWS_WITH_TEXT);
        // the search matches parts of texts; the label is the one whose whole text it is
        labels.removeIf(view -> !screen.getString(labelRes).contentEquals(((TextView) view).getText()));
        // The first exact match is the label. Its parent is the row, and every other TextView
        // directly in that row is joined, giving results such as "1/1 100.00%".
        ViewGroup row = (ViewGroup) labels.get(0).getParent();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) != labels.get(0) && row.getChildAt(i) instanceof TextView) {
                texts.add(((TextView) row.getChildAt(i)).getText().toString());
            }
        }
        return String.join(" ", texts);
    }

    /** Opens a tab and waits until its chart has the server's data and the loading dialog is gone. */
    private static void openTab(FragmentActivity screen, String tag, int chartId) {
        ((FragmentTabHost) screen.findViewById(android.R.id.tabhost)).setCurrentTabByTag(tag);
        // The fragment's tag equals the tab tag. Its view must be attached before the chart is
        // looked up, and the chart's data must be non-null with no loading dialog showing.
        AppTestSupport.waitFor(() -> {
            Fragment tab = screen.getSupportFragmentManager().findFragmentByTag(tag);
            return tab != null && tab.getView() != null && tab.getView().isAttachedToWindow()
                    && data((Chart<?>) tab.getView().findViewById(chartId)) != null && !loadingShown();
        });
    }

    @Test
    public void projectOverviewPeopleAndRepairs() {
        ProjectStatisticsActivity screen = openProjectScreen(AppTestSupport.loginAndSync());
        // With one issue across two tasks, the overview shows 2 tasks, 1 issue, and that issue
        // still waiting for repair.
        assertEquals("2", beside(screen, R.string.task_num));
        assertEquals("1", beside(screen, R.string.issue_num));
        assertEquals("1", beside(screen, R.string.wait_repair));
        View tasks = screen.findViewById(R.id.lv_task_list);
        assertEquals(1, found(tasks, "Handover Building 1"));
        assertEquals(1, found(tasks, "Acceptance House 101"));

        openTab(screen, "StatisticsPersonFragment", R.id.bar_chart);
        HorizontalBarChart people = screen.findViewById(R.id.bar_chart);
        // per person: approved, records, issues and a spacer
        assertEquals("0,0,1,0", bars(people));
        // The x label at index 2 sits under the bar holding the 1 and names the person who sent
        // the issue.
        assertEquals("Ian Inspector", data(people).getXVals().get(2));
        // The person count uses the person_num format filled with 1.
        assertEquals(screen.getString(R.string.person_num, 1), ((TextView) screen.findViewById(R.id.tv_person_num)).getText().toString());
        screen.findViewById(R.id.rb_repair_person).performClick();
        // The chart keeps its previous data while the repair-people answer loads, so the wait
        // checks that the name at index 2 has changed to the repairer's, rather than checking for
        // non-null data.
        AppTestSupport.waitFor(() -> data(people) != null && "Rita Repairer".equals(data(people).getXVals().get(2)) && !loadingShown());
        // per person: approved, repaired, to repair and a spacer
        assertEquals("0,0,1,0", bars(people));

        openTab(screen, "StatisticsRepairFragment", R.id.pie_chart);
        // The only issue is unfinished and past its planned end, so that share is 1 of 1,
        // formatted as "100.00%", and the on-time share is "0.00%".
        assertEquals(String.format("%.2f%%", 100f), beside(screen, R.string.overtime_unfinish));
        assertEquals(String.format("%.2f%%", 0f), beside(screen, R.string.intime_finish));
        PieData repairs = data((PieChart) screen.findViewById(R.id.pie_chart));
        // The pie holds a single slice of value 1, labelled with the overtime-unfinished text.
        assertEquals(1, repairs.getDataSet().getYVals().size());
        assertEquals(1f, repairs.getDataSet().getYVals().get(0).getVal(), 0.001f);
        assertEquals(screen.getString(R.string.overtime_unfinish), repairs.getXVals().get(0));
    }

    /** The owner of House 101 refuses it, recorded as the sign screen records a refusal. */
    private static void refuseHouse101() {
        RepossessionInfo info = AppTestSupport.house101();
        // The house record is saved before its sign fields are set. The filled record is then
        // passed to recordSign.
        RepossessionRepository.getInstance().saveRepossessionInfo(info);
        info.setSign_comment("Water leak");
        info.setSign_md5_list("");
        info.setSign_status(2);
        RepossessionRepository.getInstance().recordSign(info);
    }

    @Test
    public void taskOverviewPeopleCheckItemsAndRepairs() {
        MainTabActivity main = AppTestSupport.loginAndSync();
        refuseHouse101();
        // Recording the refusal only changes local data. syncAll sends it, so the server's task
        // statistics include the refusal.
        AppTestSupport.syncAll(main);
        ProjectStatisticsActivity project = openProjectScreen(main);
        ListView tasks = project.findViewById(R.id.lv_task_list);
        // Rows are matched by the task name rather than by position, so the task list's order does
        // not matter.
        for (int i = 0; i < tasks.getCount(); i++) {
            if (found(tasks.getChildAt(i), "Handover Building 1") == 1) {
                tasks.performItemClick(tasks.getChildAt(i), i, i);
            }
        }
        Intent opened = shadowOf((Activity) project).getNextStartedActivity();
        // The intent carries category class 6 for the task screen to read.
        assertEquals(6, opened.getIntExtra("CHECK_TASK_CATEGORY_CLS", 0));
        TaskStatisticsActivity screen = Robolectric.buildActivity(TaskStatisticsActivity.class, opened).setup().get();
        AppTestSupport.waitFor(() -> screen.findViewById(R.id.lv_building_general_list) != null
                && found(screen.findViewById(R.id.lv_building_general_list), "Building 1") == 1 && !loadingShown());
        // Two houses are in the task. The refused House 101 makes the refusal ratio 1/1 and
        // 100.00%, while the watch-only ratio stays 0/1 and 0.00%.
        assertEquals("2", beside(screen, R.string.house_total_count));
        assertEquals("1/1 " + String.format("%.2f%%", 100f), beside(screen, R.string.reject_receive_house));
        assertEquals("0/1 " + String.format("%.2f%%", 0f), beside(screen, R.string.only_watch_house));

        openTab(screen, "StatisticsPersonFragment", R.id.bar_chart);
        HorizontalBarChart people = screen.findViewById(R.id.bar_chart);
        assertEquals("0,0,1,0", bars(people));
        assertEquals("Ian Inspector", data(people).getXVals().get(2));

        openTab(screen, "StatisticsIssueFragment", R.id.pie_chart);
        PieData byCheckItem = data((PieChart) screen.findViewById(R.id.pie_chart));
        // Only one check item has issues, so the pie has a single slice holding that one issue.
        assertEquals("[Cracks]", byCheckItem.getXVals().toString());
        assertEquals(1f, byCheckItem.getDataSet().getYVals().get(0).getVal(), 0.001f);
        assertEquals(1, found(screen.findViewById(R.id.lv_check_item_issue_num), "Cracks"));

        openTab(screen, "StatisticsRepairFragment", R.id.pie_chart);
        assertEquals(String.format("%.2f%%", 100f), beside(screen, R.string.overtime_unfinish));
        assertEquals(screen.getString(R.string.overtime_unfinish),
                data((PieChart) screen.findViewById(R.id.pie_chart)).getXVals().get(0));
    }

    /** The people and repair statistics answer only after the user has left the project screen; the app doesn't crash. */
    @Test
    public void answersAfterTheScreenIsClosedAreDropped() {
        MainTabActivity main = AppTestSupport.loginAndSync();
        // The controller is kept so the screen can later be paused, stopped and destroyed while
        // its requests are still pending.
        ActivityController<ProjectStatisticsActivity> controller = Robolectric.buildActivity(ProjectStatisticsActivity.class, openProject(main)).setup();
        ProjectStatisticsActivity screen = controller.get();
        AppTestSupport.waitFor(() -> !loadingShown() && ((ListView) screen.findViewById(R.id.lv_task_list)).getCount() == 2);
        openTab(screen, "StatisticsPersonFragment", R.id.bar_chart);
        // Each held path waits on its latch before answering. The answers therefore stay pending
        // until the test counts the latch down.
        CountDownLatch repairers = server.hold("/v2/api/statistic/project/repairer_stat/ydyf");
        CountDownLatch repairs = server.hold("/v2/api/statistic/project/issue_repaire_stat/ydyf");
        // Switching to repair people and then to the repair tab makes the two requests whose
        // answers are held.
        screen.findViewById(R.id.rb_repair_person).performClick();
        ((FragmentTabHost) screen.findViewById(android.R.id.tabhost)).setCurrentTabByTag("StatisticsRepairFragment");
        // Both held paths must have been requested exactly once before the screen is destroyed, so
        // both answers are truly in flight.
        AppTestSupport.waitFor(() -> server.count("/v2/api/statistic/project/repairer_stat/ydyf") == 1
                && server.count("/v2/api/statistic/project/issue_repaire_stat/ydyf") == 1);

        // the main looper runs on this thread, and what its tasks throw reaches its handler
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.currentThread().setUncaughtExceptionHandler((thread, crash) -> crashes.add(crash));
        // The screen is destroyed first, and only then are the answers released, so they reach an
        // activity that is already gone.
        controller.pause().stop().destroy();
        repairers.countDown();
        repairs.countDown();
        // Waits two seconds of wall time so the released answers can arrive and be handled.
        long answered = System.currentTimeMillis() + 2000;
        AppTestSupport.waitFor(() -> System.currentTimeMillis() > answered);
        // Clears the handler so that later work on this thread does not keep adding to the list.
        Thread.currentThread().setUncaughtExceptionHandler(null);
        // An empty list prints as "[]", so any recorded crash fails the test with its text shown.
        assertEquals("[]", crashes.toString());
    }

    @Test
    public void offlineStatisticsShowTheNoNetworkDialogWithoutLoading() {
        ProjectStatisticsActivity screen = openProjectScreen(AppTestSupport.loginAndSync());
        openTab(screen, "StatisticsPersonFragment", R.id.bar_chart);
        ConnectivityManager network = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app treat the device as offline.
        shadowOf(network).setActiveNetworkInfo(null);

        screen.findViewById(R.id.rb_repair_person).performClick();
        assertFalse(loadingShown());
        assertNoNetworkDialog(screen);
        ((FragmentTabHost) screen.findViewById(android.R.id.tabhost)).setCurrentTabByTag("StatisticsRepairFragment");
        // The tab switch posts its work to the main looper. Idling runs it before the dialog
        // checks.
        ShadowLooper.idleMainLooper();
        assertFalse(loadingShown());
        assertNoNetworkDialog(screen);
    }

    private static void assertNoNetworkDialog(Activity screen) {
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(screen.getString(cn.nordalix.inspectionframework.R.string.dialog_no_network_hint_message), shadowOf(dialog).getMessage().toString());
        // Dismissing here means the next check passes only if a new dialog is shown, because this
        // one would no longer be showing.
        dialog.dismiss();
    }
}
