/*
 * Robolectric tests that inflate three statistics layouts, hand domain objects to their generated
 * data bindings and apply them with executePendingBindings. The tests never look views up by id.
 * Each label is found by the text of its string resource, and beside() then reads the other text
 * views that share the label's parent. shown() walks a view's parent chain to decide whether the
 * view is actually visible. The helpers fail the test if a label's text occurs in the layout zero
 * times or more than once.
 */
package cn.nordalix.buildingqm.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.nordalix.buildingqm.domain.statistics.StatisticsIssueRepair;
import cn.nordalix.buildingqm.domain.statistics.StatisticsProjectTotalState;
import cn.nordalix.buildingqm.domain.statistics.StatisticsTaskHouseOverview;
import cn.nordalix.houseqm.R;

/** The statistics pages show each number the bindings write next to its own label. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsBindingTest {

    /**
     * Used both to inflate the layouts and to resolve the label strings, so the two come from the
     * same resources.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void repairPercentagesStandBesideTheirLabels() {
        // Inflated with no parent, so the root's own parent is null; shown() relies on this to
        // stop its walk.
        View root = LayoutInflater.from(context).inflate(R.layout.fragment_statistics_repair, null);
        FragmentStatisticsRepairBinding binding = FragmentStatisticsRepairBinding.bind(root);
        StatisticsIssueRepair repair = new StatisticsIssueRepair();
        repair.setIntimeFinish(0.1f);
        repair.setOvertimeFinish(0.2f);
        repair.setIntimeUnfinish(0.3f);
        repair.setOvertimeUnfinish(0.15f);
        repair.setNoPlanEndOn(0.25f);
        binding.setRepairStatistics(repair);
        // Applies the bound values at once; without it, the views would keep their layout defaults
        // when the assertions run.
        binding.executePendingBindings();

        // The bindings write fractions as percentages: 0.1 becomes 10 and then "10.00%" through
        // the same String.format pattern, so the decimal separator follows the default locale.
        assertEquals(String.format("%.2f%%", 10f), beside(root, R.string.intime_finish));
        assertEquals(String.format("%.2f%%", 20f), beside(root, R.string.overtime_finish));
        assertEquals(String.format("%.2f%%", 30f), beside(root, R.string.intime_unfinish));
        assertEquals(String.format("%.2f%%", 15f), beside(root, R.string.overtime_unfinish));
        assertEquals(String.format("%.2f%%", 25f), beside(root, R.string.no_plan_end_on));
    }

    @Test
    public void projectTotalsReachBothIncludedBlocks() {
        // This layout includes two blocks, and the totals must reach the labels in both.
        View root = LayoutInflater.from(context).inflate(R.layout.fragment_build_project_statistics_general, null);
        BuildProjectStatisticsGeneralBinding binding = BuildProjectStatisticsGeneralBinding.bind(root);
        StatisticsProjectTotalState totals = new StatisticsProjectTotalState();
        totals.setTaskCount(3);
        totals.setIssueCount(42);
        totals.setRecordCount(7);
        totals.setIssueRecordedCount(5);
        totals.setIssueAssignedCount(6);
        totals.setIssueRepairedCount(8);
        totals.setIssueApprovededCount(9);
        binding.setStatistics(totals);
        binding.executePendingBindings();

        // Counts are shown as plain integers, with no formatting.
        assertEquals("3", beside(root, R.string.task_num));
        assertEquals("42", beside(root, R.string.issue_num));
        assertEquals("7", beside(root, R.string.record_num));
        // The four issue counts each have their own value, so a swap between any two labels fails
        // one of these assertions.
        assertEquals("5", beside(root, R.string.wait_appoint));
        assertEquals("6", beside(root, R.string.wait_repair));
        assertEquals("8", beside(root, R.string.wait_audit));
        assertEquals("9", beside(root, R.string.pass_audit));
    }

    @Test
    public void houseOverviewShowsTheSectionsOfItsTaskType() {
        // DataBindingUtil.inflate returns the binding itself, and the root view is taken from it
        // afterwards.
        FragmentHouseTaskStatisticsOverviewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.fragment_house_task_statistics_overview, null, false);
        StatisticsTaskHouseOverview overview = new StatisticsTaskHouseOverview();
        overview.setHouseCount(40);
        overview.setCheckedCount(20);
        overview.setAcceptHasIssueCount(3);
        overview.setRejectCount(2);
        // The task type and the overview are applied together by executePendingBindings, so the
        // order of these two setters does not matter.
        binding.setTaskType(6);
        binding.setOverview(overview);
        binding.executePendingBindings();
        View root = binding.getRoot();

        assertEquals("40", beside(root, R.string.house_total_count));
        // The expected text is three of twenty checked houses followed by the share: 3 / 20 =
        // 0.15, written as "15.00%". beside() joins the sibling texts with spaces.
        assertEquals("3/20 " + String.format("%.2f%%", 15f), beside(root, R.string.accept_has_issue));
        // Two of twenty is 0.10, written as "10.00%".
        assertEquals("2/20 " + String.format("%.2f%%", 10f), beside(root, R.string.reject_receive_house));
        // type 6 leads from repaired and approved to repair confirmed; type 8's check progress row is hidden
        assertFalse(shown(binding.llTypeEightProgress));
        assertTrue(shown(label(root, R.string.repair_progress)));
        assertTrue(shown(label(root, R.string.audit_progress)));
        assertTrue(shown(label(root, R.string.report_confirm_progress)));
    }

    /** The texts of the other text views in the label's row or cell, joined by spaces. */
    private String beside(View root, int labelRes) {
        TextView label = label(root, labelRes);
        // The label's parent is taken as the row, so a label must sit directly inside the group
        // that holds its values.
        ViewGroup row = (ViewGroup) label.getParent();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            View child = row.getChildAt(i);
            // The label itself and any views that are not text views are skipped; the texts keep
            // the children's order.
            if (child != label && child instanceof TextView) {
                texts.add(((TextView) child).getText().toString());
            }
        }
        // If the row holds no other text views, the result is an empty string, which fails any
        // expected value.
        return String.join(" ", texts);
    }

    private TextView label(View root, int labelRes) {
        List<TextView> found = new ArrayList<>();
        collect(root, context.getString(labelRes), found);
        // Exactly one match is required, so a duplicated or missing label fails here instead of
        // silently picking the wrong row.
        assertEquals(1, found.size());
        return found.get(0);
    }

    private static void collect(View view, String text, List<TextView> found) {
        // contentEquals compares against the view's CharSequence, so styled text also matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            found.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            // Depth-first search through every child group.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    /** Whether the view and each of its parents are visible. */
    private static boolean shown(View view) {
        // The walk stops once a parent is not a View: null for a root with no parent, or the
        // window's root object once the view is attached.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            // Any ancestor that is INVISIBLE or GONE makes the view count as not shown.
            if (v.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }
}
