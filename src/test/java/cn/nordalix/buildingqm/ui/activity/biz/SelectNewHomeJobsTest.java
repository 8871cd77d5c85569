/*
 * Tests the handover flow from the synced task list: task 1001 opens the building list, a building
 * opens the floor grid, and the grid shows house state icons and per-status filter counts. In
 * issue mode a status filter hides houses, and tapping a house opens CheckActivity with that house
 * selected in TaskInfo. The static helpers chain: openHandoverTask supplies the intent for
 * openFloorGrid, which also stores the building screen's controller in buildingScreen. filterItem,
 * count, house and icon read the floor grid.
 */
package cn.nordalix.buildingqm.ui.activity.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import cn.nordalix.buildingqm.AppTestSupport;
import cn.nordalix.buildingqm.biz.TaskInfo;
import cn.nordalix.buildingqm.db.model.CheckTask;
import cn.nordalix.buildingqm.ui.CheckActivity;
import cn.nordalix.buildingqm.ui.MainTabActivity;
import cn.nordalix.inspectionframework.widget.ToggleFilterItem;
import cn.nordalix.houseqm.R;

@RunWith(RobolectricTestRunner.class)
public class SelectNewHomeJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    /** The building screen that openFloorGrid went through. */
    public static ActivityController<SelectNewHomeBuildingActivity> buildingScreen;

    /** Syncs, opens the handover task, its building and the floor grid; answers the floor screen once it shows House 201. */
    public static SelectNewHomeFloorActivity openFloorGrid() {
        // Reassigned on every call, so it always holds the building screen of the latest
        // openFloorGrid.
        buildingScreen = Robolectric.buildActivity(SelectNewHomeBuildingActivity.class, openHandoverTask()).setup();
        SelectNewHomeBuildingActivity building = buildingScreen.get();
        RecyclerView buildings = building.findViewById(R.id.rv_list);
        // The RecyclerView binds its rows asynchronously, so the wait ensures row 0 exists before
        // its name is read.
        AppTestSupport.waitFor(() -> buildings.getChildCount() > 0);
        assertEquals("Building 1", ((TextView) buildings.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // A touch sequence is used instead of performClick because this list reacts through item
        // touch listeners.
        tapRow(buildings, 0);
        SelectNewHomeFloorActivity floor = Robolectric.buildActivity(SelectNewHomeFloorActivity.class,
                shadowOf((Activity) building).getNextStartedActivity()).setup().get();
        AppTestSupport.waitFor(() -> house(floor, "House 201") != null);
        return floor;
    }

    /** Syncs, taps the handover task 1001 in the task list; answers the intent of the screen it opens. */
    static Intent openHandoverTask() {
        MainTabActivity main = AppTestSupport.loginAndSync();
        ListView tasks = main.findViewById(R.id.lv_task);
        // Every adapter row is checked, and the row whose CheckTask id is 1001 is clicked.
        for (int i = 0; i < tasks.getAdapter().getCount(); i++) {
            if (((CheckTask) tasks.getItemAtPosition(i)).getId() == 1001L) {
                tasks.performItemClick(null, i, i);
            }
        }
        return shadowOf((Activity) main).getNextStartedActivity();
    }

    /** Taps row position of a RecyclerView through touch events, as its item touch listeners need. */
    static void tapRow(RecyclerView list, int position) {
        // The row must already be laid out. findViewByPosition returns null for a row that is not,
        // and the next lines would then fail.
        View row = list.getLayoutManager().findViewByPosition(position);
        long now = SystemClock.uptimeMillis();
        // Down and up land at the same point, one pixel inside the row's top-left corner and 10 ms
        // apart, so the list sees a plain tap.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, row.getLeft() + 1, row.getTop() + 1, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, row.getLeft() + 1, row.getTop() + 1, 0));
    }

    /** The toggle item of a filter bar whose title is the given status code. */
    static View filterItem(SelectNewHomeFloorActivity floor, int barId, String code) {
        ViewGroup bar = floor.findViewById(barId);
        for (int i = 0; i < bar.getChildCount(); i++) {
            // Each child's tag holds its ToggleFilterItem, matched by title. If no child has that
            // title, an AssertionError names the missing code.
            if (((ToggleFilterItem) bar.getChildAt(i).getTag()).getTitle().equals(code)) {
                return bar.getChildAt(i);
            }
        }
        throw new AssertionError("no filter item " + code);
    }

    public static String count(SelectNewHomeFloorActivity floor, int barId, String code) {
        return ((TextView) filterItem(floor, barId, code).findViewById(R.id.tv_count)).getText().toString();
    }

    /** The cell of a house on the floor grid. */
    public static View house(Activity floor, String name) {
        ArrayList<View> found = new ArrayList<>();
        floor.getWindow().getDecorView().findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        // The first view whose text contains the name is taken, and its parent is the house cell.
        // When nothing matches, the result is null.
        return found.isEmpty() ? null : (View) found.get(0).getParent();
    }

    static int icon(View house) {
        // Returns the resource id the state icon was created from, so it can be compared directly
        // with R.drawable ids.
        return shadowOf(((ImageView) house.findViewById(R.id.iv_apartment_state)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void pickABuildingThenAHouseOnTheFloorGrid() {
        SelectNewHomeFloorActivity floor = openFloorGrid();
        // House 101 holds the open issue 3001 (waiting for repair); nobody has received a house yet
        assertEquals(R.drawable.ic_area_repair_no_color, icon(house(floor, "House 101")));
        assertEquals(R.drawable.ic_area_check_no_color, icon(house(floor, "House 201")));
        // In the receive bar both houses fall under code "1" and none under "2". In the issue bar
        // each code counts one house.
        assertEquals("2", count(floor, R.id.tfb_receive, "1"));
        assertEquals("0", count(floor, R.id.tfb_receive, "2"));
        assertEquals("1", count(floor, R.id.tfb_issue, "1"));
        assertEquals("1", count(floor, R.id.tfb_issue, "2"));

        // the issue mode tab swaps the filter bars; its "waiting for repair" filter leaves House 101 alone
        ArrayList<View> tab = new ArrayList<>();
        floor.findViewById(R.id.show_model_bar).findViewsWithText(tab, floor.getString(R.string.issue_info), View.FIND_VIEWS_WITH_TEXT);
        tab.get(0).performClick();
        assertEquals(View.GONE, floor.findViewById(R.id.tfb_receive).getVisibility());
        assertEquals(View.VISIBLE, floor.findViewById(R.id.tfb_issue).getVisibility());
        // The filter refreshes the grid through the main looper, so it is idled before House 201
        // is checked as gone.
        filterItem(floor, R.id.tfb_issue, "2").performClick();
        ShadowLooper.idleMainLooper();
        assertNull(house(floor, "House 201"));

        house(floor, "House 101").performClick();
        assertEquals(CheckActivity.class.getName(), shadowOf((Activity) floor).getNextStartedActivity().getComponent().getClassName());
        // Tapping the house stores its node in the TaskInfo singleton, and that node's id is 104.
        assertEquals(104L, (long) TaskInfo.getInstance().getLastSelectedNode().getData().getId());
    }
}
