/*
 * Tests the inventory fragment nested in the task tab: sorting by date or by apartment, drilling
 * down through areas, opening an issue for editing, and filtering by status. open() logs in,
 * syncs, and stores the activity and fragment in static fields that the helpers read. loaded()
 * polls the fragment's loading flag after each action that reloads the list. shownIssueIds
 * flattens the expandable list into issue ids, so each step can be checked against the single
 * seeded issue 3001.
 */
package cn.nordalix.buildingqm.ui.statistics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.nordalix.buildingqm.AppTestSupport;
import cn.nordalix.buildingqm.db.model.CheckTaskIssue;
import cn.nordalix.buildingqm.ui.AddIssueActivity;
import cn.nordalix.buildingqm.ui.MainTabActivity;
import cn.nordalix.houseqm.R;
import cn.nordalix.inspectionframework.widget.filter.BaseFilterView;

@RunWith(RobolectricTestRunner.class)
public class InventoryJobsTest {

    /**
     * Reassigned by open() at the start of each test, so the helpers always work on that test's
     * screen.
     */
    private static MainTabActivity main;
    private static InventoryFragment inventory;

    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    @Test
    public void theInventorySortsByDateAndByApartmentAndOpensAnIssue() {
        open();
        assertEquals(List.of(3001L), shownIssueIds());
        View apartments = inventory.getView().findViewById(R.id.layout_issue_sort_by_apartment);
        // Sorting by date is the default, so the apartment layout starts hidden.
        assertEquals(View.GONE, apartments.getVisibility());

        inventory.getView().findViewById(R.id.rb_sort_by_apartment).performClick();
        loaded();
        assertEquals(View.VISIBLE, apartments.getVisibility());
        assertEquals(View.GONE, inventory.issueListView.getVisibility());
        ListView areas = apartments.findViewById(R.id.lv_area);
        // The loop drills from the building to the house, reading and then tapping row 0 at each
        // level. After the house is chosen, the issue list comes back.
        for (String name : new String[]{"Building 1", "House 101"}) {
            assertEquals(name, ((TextView) areas.getAdapter().getView(0, null, areas).findViewById(R.id.tv_area_name)).getText().toString());
            areas.performItemClick(null, 0, 0);
        }
        assertEquals(View.VISIBLE, inventory.issueListView.getVisibility());
        assertEquals(List.of(3001L), shownIssueIds());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // drawn: the group expands
        // The group header sits at flat position 0, so the group's first child is at position 1.
        inventory.issueListView.performItemClick(inventory.adapter.getChildView(0, 0, true, null, inventory.issueListView),
                1, inventory.adapter.getChildId(0, 0));
        Intent edit = shadowOf((Activity) main).getNextStartedActivity();
        assertEquals(AddIssueActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(3001L, edit.getLongExtra("ISSUE_ID", 0));
        // The edit screen is started for a result with request code 13.
        assertEquals(13, shadowOf((Activity) main).getNextStartedActivityForResult().requestCode);

        inventory.getView().findViewById(R.id.rb_sort_by_default_date).performClick();
        loaded();
        assertEquals(View.GONE, apartments.getVisibility());
        assertEquals(List.of(3001L), shownIssueIds());
    }

    @Test
    public void theInventoryFiltersByStatus() {
        open();
        inventory.getView().findViewById(R.id.tv_filter).performClick();
        BaseFilterView filter = inventory.filterView;
        ListView statuses = filter.findViewById(R.id.nslv_issue_status);
        // the seeded issue waits for its repair: counted there, not under "waiting for audit"
        AppTestSupport.waitFor(() -> "1".equals(count(statuses, 3)));
        // Row 6 shows 0 issues.
        assertEquals("0", count(statuses, 6));

        // Choosing row 6 and confirming leaves the list empty. The filter label turns to the
        // selected colour, marking the filter as active.
        statuses.performItemClick(null, 6, 6);
        filter.findViewById(cn.nordalix.inspectionframework.R.id.btn_done).performClick();
        loaded();
        assertEquals(List.of(), shownIssueIds());
        assertEquals(main.getResources().getColor(R.color.selectable_text_selected),
                ((TextView) inventory.getView().findViewById(R.id.tv_filter)).getCurrentTextColor());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        inventory.getView().findViewById(R.id.tv_filter).performClick();
        // Choosing row 3, where the seeded issue is counted, brings issue 3001 back after the
        // reload.
        statuses.performItemClick(null, 3, 3);
        filter.findViewById(cn.nordalix.inspectionframework.R.id.btn_done).performClick();
        loaded();
        assertEquals(List.of(3001L), shownIssueIds());
    }

    /** Logs in, syncs all and opens the inventory tab of the task tab. */
    private static void open() {
        main = AppTestSupport.loginAndSync();
        // The task tab fragment is looked up by the first tab title, because titles serve as
        // fragment tags.
        TaskTabFragment tab = (TaskTabFragment) main.getSupportFragmentManager().findFragmentByTag(
                main.getResources().getStringArray(R.array.main_tab_title_array)[0]);
        ((FragmentTabHost) tab.getView().findViewById(android.R.id.tabhost)).setCurrentTab(1);
        // The inventory lives in the task tab's own tab host, at tab 1. Its child transactions are
        // executed so the fragment tagged "inventory" can be found.
        tab.getChildFragmentManager().executePendingTransactions();
        inventory = (InventoryFragment) tab.getChildFragmentManager().findFragmentByTag("inventory");
        loaded();
    }

    private static void loaded() {
        // The fragment's loading flag must be false before any assertion reads its lists.
        AppTestSupport.waitFor(() -> !inventory.loading);
    }

    private static List<Long> shownIssueIds() {
        List<Long> ids = new ArrayList<>();
        // Issues are collected group by group, child by child, so the ids keep the order in which
        // the list shows them.
        for (int group = 0; group < inventory.adapter.getGroupCount(); group++) {
            for (int child = 0; child < inventory.adapter.getChildrenCount(group); child++) {
                ids.add(((CheckTaskIssue) inventory.adapter.getChild(group, child)).getId());
            }
        }
        return ids;
    }

    private static String count(ListView statuses, int row) {
        // A fresh row view is built from the adapter, so the count is read whether or not that row
        // is on screen.
        return ((TextView) statuses.getAdapter().getView(row, null, statuses).findViewById(R.id.tv_issue_count)).getText().toString();
    }
}
