/*
 * Drives CheckActivity, the screen of one inspection task, through Robolectric against the test
 * server: the area picker that opens it, the floor plan with its issue markers, the issue list
 * with swipe delete and batch assignment, and the check item tree. enterTask logs in, syncs, and
 * puts task 1001 and the user's group into TaskInfo. openCheck then sets the area node and builds
 * the screen, keeping its controller in checkScreen so a test can cover and uncover it. Issues a
 * test needs are written through IssueManager by recordIssue before the screen that lists them is
 * built. Plan tests draw the view by hand until its tiles and counts have loaded, then tap at
 * source coordinates mapped to the view.
 */
package cn.nordalix.buildingqm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Date;
import java.util.function.BooleanSupplier;

import cn.nordalix.buildingqm.AppTestSupport;
import cn.nordalix.buildingqm.biz.LoginPrefs;
import cn.nordalix.buildingqm.biz.TaskInfo;
import cn.nordalix.buildingqm.biz.data.AreaTreeCache;
import cn.nordalix.buildingqm.biz.data.CheckTaskManager;
import cn.nordalix.buildingqm.biz.data.IssueManager;
import cn.nordalix.buildingqm.biz.data.UserPermissionManager;
import cn.nordalix.buildingqm.db.DatabaseManager;
import cn.nordalix.buildingqm.db.model.CheckTask;
import cn.nordalix.buildingqm.db.model.CheckTaskIssue;
import cn.nordalix.buildingqm.domain.dto.FileResourceGroup;
import cn.nordalix.buildingqm.widget.PlanView;
import cn.nordalix.framework.util.DateUtils;
import cn.nordalix.houseqm.R;

/** Inspecting a task: its areas, its plan, its issue list and its check items (task 1001, inspector). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp") // a tall phone, so a list's rows are all on screen
public class CheckActivityJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        // Started once for the whole class; each test logs in and syncs against it.
        AppTestSupport.startServer();
    }

    /** As the task list does on a tap: the task and the user's group go into TaskInfo. */
    private static MainTabActivity enterTask(long taskId) {
        // Login and sync come first, so the task and its areas are in the local database before
        // loadTask reads them.
        MainTabActivity main = AppTestSupport.loginAndSync();
        CheckTask task = CheckTaskManager.getInstance().loadTask(taskId);
        TaskInfo.getInstance().setCheckTask(task);
        // The group is looked up from the logged-in user, the task's project and the task's team,
        // as the task list would do it.
        TaskInfo.getInstance().setGroupId(UserPermissionManager.getInstance()
                .getUserGroupId(LoginPrefs.getInstance().getUserId(), task.getProject_id(), task.getTeam_id()));
        return main;
    }

    /** The task opened on an area, as the area pickers hand it on: CheckActivity reads the last selected node. */
    private static CheckActivity openTask(long taskId, long areaId) {
        return openCheck(enterTask(taskId), areaId);
    }

    /** The task's screen, left and come back to as the issue screen covers it. */
    private static ActivityController<CheckActivity> checkScreen;

    private static CheckActivity openCheck(MainTabActivity main, long areaId) {
        // CheckActivity takes its area from TaskInfo's last selected node, so the node must be set
        // before the screen is built.
        TaskInfo.getInstance().setLastSelectedNode(AreaTreeCache.getInstance().getAreaNode(areaId));
        // Drops the intents queued on main during login, so a later look at main's queue sees only
        // what comes after.
        shadowOf(main).clearNextStartedActivities();
        // The controller is kept in checkScreen so the plan test can pause the screen and bring it
        // back.
        checkScreen = Robolectric.buildActivity(CheckActivity.class, new Intent(main, CheckActivity.class)).setup().visible();
        return checkScreen.get();
    }

    /** A local issue of task 1001 on the plan point (x, y), as AddIssueActivity stores one. */
    private static CheckTaskIssue recordIssue(long areaId, int x, int y) {
        CheckTaskIssue issue = new CheckTaskIssue();
        // Project 100, task 1001 and standard 501 tie the issue to the seeded task. Repairer 0
        // with status 1 is how the batch assign test finds an issue with no repairer.
        issue.setProject_id(100);
        issue.setTask_id(1001);
        issue.setCategory_id(301);
        issue.setSender_id(1L);
        issue.setRepairer_id(0L);
        issue.setArea_id(areaId);
        issue.setCheck_item_id(402L);
        issue.setCheck_standard_id(501L);
        issue.setPos_x(x);
        issue.setPos_y(y);
        issue.setStatus(1);
        issue.setTitle("Loose tile");
        FileResourceGroup description = new FileResourceGroup();
        description.setTitle("Loose tile");
        // saveIssue also gives the issue its id, which the tests then use to find its row and
        // marker.
        IssueManager.getInstance().saveIssue(issue, description);
        return issue;
    }

    /** Robolectric draws no frames; the plan view loads its tiles when drawn, so the test draws it as the screen would. */
    private static void drawUntil(View view, BooleanSupplier condition) {
        // One bitmap, sized to the laid-out view, is the target of every draw.
        Bitmap frame = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Each poll draws the view again, so tiles requested by an earlier draw get shown and the
        // condition can turn true.
        AppTestSupport.waitFor(() -> {
            view.draw(new Canvas(frame));
            return condition.getAsBoolean();
        });
    }

    /** A finger's tap at (x, y) on the view, then the time a single tap takes to be confirmed. */
    private static void tap(View view, PointF at) {
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point, 50 ms apart, make a tap rather than a drag.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at.x, at.y, 0));
        // Moving the main looper's clock on by 600 ms runs any delayed tap handling before the
        // test looks for a popup or a started screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Taps the tab that shows the text. */
    private static void showTab(CheckActivity check, int title) {
        // Tabs are found by their label text, so the tab's title string picks the tab.
        AppTestSupport.row(check.findViewById(android.R.id.tabs), check.getString(title)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's swipe to the left across the row, then a tap on the menu item it shows. */
    private static void swipeAndTap(ViewGroup list, View row, String menuItem) {
        // The middle of the row, so both events land on it.
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // From 10 px inside the right edge to 10 px from the left within 100 ms: a swipe to the
        // left, which shows the row's menu.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, list.getWidth() - 10, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, y, 0));
        // The menu item is searched inside the swiped row itself.
        AppTestSupport.findText(row, menuItem).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickAnAreaOpensTheTaskThere() {
        MainTabActivity main = enterTask(1001);
        AreaSelectActivity.start(main);
        AreaSelectActivity select = Robolectric.buildActivity(AreaSelectActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().visible().get();
        // The adapter is only set once the area tree has loaded, so rows are tapped only after
        // that.
        AppTestSupport.waitFor(() -> select.adapter != null);
        AdapterView<?> list = select.findViewById(R.id.lv_area);

        AppTestSupport.tapRow(list, "Building 1");
        AppTestSupport.tapRow(list, "Floor 2");
        TextView path = select.findViewById(R.id.tv_current_area_path);
        assertEquals("Building 1/Floor 2", path.getText().toString());
        // The path goes back up a level.
        select.findViewById(R.id.cv_current_area_path_root).performClick();
        assertEquals("Building 1", path.getText().toString());
        AppTestSupport.tapRow(list, "Floor 1");
        AppTestSupport.tapRow(list, "House 101");

        // Picking a house ends the picker and starts the task screen.
        Intent next = shadowOf(select).getNextStartedActivity();
        assertEquals(CheckActivity.class.getName(), next.getComponent().getClassName());
        // 104 is House 101, the node the pick put into TaskInfo.
        assertEquals(104L, (long) TaskInfo.getInstance().getLastSelectedNode().getData().getId());
        CheckActivity check = Robolectric.buildActivity(CheckActivity.class, next).setup().get();
        assertEquals("Building 1-Floor 1-House 101", check.getSupportActionBar().getTitle().toString());
        // Leaving the screen hands the area back as SUB_AREA_ID, here 104.
        check.onBackPressed();
        assertEquals(104L, shadowOf(check).getResultIntent().getLongExtra("SUB_AREA_ID", -1));
    }

    @Test
    public void planShowsIssueMarkersAndATapOnOneOpensIt() {
        MainTabActivity main = enterTask(1001);
        // House 104 at plan point (300, 450), the point the add test gets from a tap at source
        // (16, 24).
        CheckTaskIssue issue = recordIssue(104, 300, 450);
        // Opened on floor 102, whose plan shows the house's markers.
        CheckActivity check = openCheck(main, 102);
        PlanView plan = check.findViewById(R.id.pv_plan);
        TextView waitingAssignment = check.findViewById(R.id.tv_wait_appoint_num);
        // Both the plan and the waiting count load in the background. The count reaching "1" shows
        // the recorded issue is loaded.
        drawUntil(plan, () -> plan.isReady() && waitingAssignment.getText().toString().equals("1"));

        // The tap lands on the recorded issue's marker and opens a popup listing the issues at
        // that point.
        tap(plan, plan.sourceToViewCoord(new PointF(16, 24)));
        View popup = shadowOf(check.getApplication()).getLatestPopupWindow().getContentView();
        AppTestSupport.tapRow(popup.findViewById(R.id.nslv_issue), String.valueOf(issue.getId()));

        Intent open = shadowOf(check).getNextStartedActivity();
        assertEquals(AddIssueActivity.class.getName(), open.getComponent().getClassName());
        // 1 opens an existing issue found by ISSUE_ID; the add test sees 0 for a new one.
        assertEquals(1, open.getIntExtra("ISSUE_MODEL", -1));
        assertEquals(issue.getId().longValue(), open.getLongExtra("ISSUE_ID", -1));
    }

    @Test
    public void tapOnThePlanAddsAnIssueThere() {
        CheckActivity check = openTask(1001, 102);
        PlanView plan = check.findViewById(R.id.pv_plan);
        drawUntil(plan, plan::isReady);

        // A tap inside house 101 starts a new issue with the house as SUB_AREA_ID. The point
        // handed on is (300, 450) for source (16, 24).
        tap(plan, plan.sourceToViewCoord(new PointF(16, 24)));
        Intent add = shadowOf(check).getNextStartedActivity();
        assertEquals(0, add.getIntExtra("ISSUE_MODEL", -1));
        assertEquals(104L, add.getLongExtra("SUB_AREA_ID", -1));
        assertEquals(300, add.getIntExtra("ISSUE_POS_X", -1));
        assertEquals(450, add.getIntExtra("ISSUE_POS_Y", -1));

        // Paused and stopped as a started screen covering it would leave it, so bringing it back
        // later runs its refresh.
        checkScreen.pause().stop();
        AddIssueActivity issue = Robolectric.buildActivity(AddIssueActivity.class, add).setup().visible().get();
        issue.findViewById(R.id.layout_select_check_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AdapterView<?> checkItems = ShadowDialog.getLatestDialog().findViewById(R.id.lv_check_item_or_check_standard);
        AppTestSupport.tapRow(checkItems, "Cracks");
        AppTestSupport.tapRow(checkItems, "Crack width");
        shadowOf(issue).clickMenuItem(R.id.action_ok);
        assertTrue(issue.isFinishing());

        // Back on the plan, the new issue is a marker on floor 1's drawing.
        checkScreen.restart().start().resume();
        // The waiting count is read again after the refresh.
        TextView waitingAssignment = check.findViewById(R.id.tv_wait_appoint_num);
        AppTestSupport.waitFor(() -> waitingAssignment.getText().toString().equals("1"));
        // The stored issue keeps floor 102's drawing md5, though its area is the house.
        CheckTaskIssue stored = IssueManager.getInstance().queryIssues(check.getFilterCondition()).get(0);
        assertEquals(300, (int) stored.getPos_x());
        assertEquals(AreaTreeCache.getInstance().getArea(102L).getDrawing_md5(), stored.getDrawing_md5());
    }

    @Test
    public void planRefusesAPointOutsideTheHouses() {
        CheckActivity check = openTask(1001, 102);
        PlanView plan = check.findViewById(R.id.pv_plan);
        drawUntil(plan, plan::isReady);

        // Floor 1's right half belongs to no house of this handover task.
        tap(plan, plan.sourceToViewCoord(new PointF(48, 24)));

        // The refusal is a toast, and no screen starts.
        assertEquals(check.getString(R.string.can_not_add_issue_to_invalid_location), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(check).getNextStartedActivity());
    }

    @Test
    public void issueListGroupsByDayAndSwipeDeletesAnUnsyncedIssue() {
        MainTabActivity main = enterTask(1001);
        // Area 106 is shown as Living room, so both issues sit under the same name.
        CheckTaskIssue issue = recordIssue(106, 0, 0);
        // The seeded issue was last changed three days ago.
        CheckTaskIssue old = IssueManager.getInstance().queryIssueById(3001L);
        // 3 * 24 * 3600 is 259200, well within int. The trailing 1000L makes the product a long:
        // 259,200,000 ms.
        old.setUpdated(System.currentTimeMillis() - 3 * 24 * 3600 * 1000L);
        DatabaseManager.getInstance().getDaoSession().getCheckTaskIssueDao().update(old);
        // Opened on house 104, whose rooms hold both issues.
        CheckActivity check = openCheck(main, 104);
        showTab(check, R.string.inventory_model);
        ViewGroup list = check.findViewById(R.id.check_list_model_list);

        // Newest first, each under its day.
        View today = AppTestSupport.row(list, check.getString(R.string.today));
        View local = AppTestSupport.row(list, issue.getId() + "-Living room");
        View threeDaysAgo = AppTestSupport.row(list, DateUtils.formatDate(new Date(old.getUpdated())));
        View seeded = AppTestSupport.row(list, "3001-Living room");
        // Each day header stands above its issue, newest day first.
        assertTrue(today.getTop() < local.getTop() && local.getTop() < threeDaysAgo.getTop() && threeDaysAgo.getTop() < seeded.getTop());

        // The seeded issue came from the server, so delete is refused with a toast.
        swipeAndTap(list, seeded, check.getString(R.string.delete));
        assertEquals(check.getString(R.string.cannot_delete_with_sync), ShadowToast.getTextOfLatestToast());

        swipeAndTap(list, local, check.getString(R.string.delete));
        confirm();
        // Afterwards only the three-days-ago header and the seeded row remain, two children. The
        // test polls until the list reaches that count.
        AppTestSupport.waitFor(() -> list.getChildCount() == 2);
        assertEquals(check.getString(R.string.delete_issue_success), ShadowToast.getTextOfLatestToast());
        assertEquals(null, IssueManager.getInstance().queryIssueById(issue.getId()));
        assertTrue(IssueManager.getInstance().queryIssueById(3001L) != null);
    }

    @Test
    public void batchAssignGivesTheCheckedIssuesToAPerson() {
        MainTabActivity main = enterTask(1001);
        CheckTaskIssue issue = recordIssue(106, 0, 0);
        CheckActivity check = openCheck(main, 104);
        showTab(check, R.string.inventory_model);
        ViewGroup list = check.findViewById(R.id.check_list_model_list);
        // The row is looked up only to make sure the list shows it before assign mode starts.
        AppTestSupport.row(list, issue.getId() + "-Living room");

        // Assign mode first, then check every row, then pick the person; the pick starts the
        // person screen.
        check.findViewById(R.id.btn_appoint).performClick();
        check.findViewById(R.id.tv_appoint_all).performClick();
        check.findViewById(R.id.tv_appoint_to).performClick();
        Intent pick = shadowOf(check).getNextStartedActivity();
        SelectPersonActivity person = Robolectric.buildActivity(SelectPersonActivity.class, pick).setup().visible().get();
        AppTestSupport.tapRow(person.findViewById(R.id.lv_corrective_list), "Rita Repairer");
        // The person screen's result goes straight to the check screen, which asks for
        // confirmation.
        shadowOf(check).receiveResult(pick, shadowOf(person).getResultCode(), shadowOf(person).getResultIntent());

        // Two issues are checked, the recorded one and the seeded 3001, so the message holds 2 and
        // the name.
        assertEquals(check.getString(R.string.confirm_cancel_appoint_to, 2, "Rita Repairer"),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        confirm();
        assertEquals(check.getString(R.string.appoint_success), ShadowToast.getTextOfLatestToast());
        CheckTaskIssue assigned = IssueManager.getInstance().queryIssueById(issue.getId());
        // Assignment gives status 2 and Rita Repairer's id, 2, the pair the audit test also sees.
        assertEquals(2, assigned.getStatus());
        assertEquals(2L, (long) assigned.getRepairer_id());
    }

    @Test
    public void checkItemsLeadToTheirStandardsAndIssues() {
        CheckActivity check = openTask(1001, 104);
        showTab(check, R.string.check_item_model);
        ViewGroup items = check.findViewById(R.id.lv_check_item);

        // The one root item, Walls, opens by itself.
        AppTestSupport.row(items, "Cracks");
        assertEquals("Walls", ((TextView) check.findViewById(R.id.tv_current_check_item_path)).getText().toString());
        AppTestSupport.tapRow((AdapterView<?>) items, "Cracks");
        // Cracks has one issue, the seeded 3001.
        assertEquals("1", ((TextView) check.findViewById(R.id.tv_issue_total_count)).getText().toString());
        AppTestSupport.tapRow(check.findViewById(R.id.lv_check_standard), "Crack width");

        TextView path = check.findViewById(R.id.tv_current_check_item_path);
        assertEquals("Walls/Cracks/Crack width", path.getText().toString());
        View issues = check.findViewById(R.id.elv_issue);
        // The standard's issue list shows the seeded issue under its room.
        AppTestSupport.row((ViewGroup) issues, "3001-Living room");
        // The path steps back to the standards, and the issue list goes.
        check.findViewById(R.id.cv_current_check_item_path_root).performClick();
        assertEquals("Walls/Cracks", path.getText().toString());
        assertEquals(View.GONE, issues.getVisibility());
    }

    @Test
    public void batchAssignNeedsACheckedIssueAndCanTakeTheRepairerOff() {
        CheckActivity check = openTask(1001, 104);
        showTab(check, R.string.inventory_model);
        AppTestSupport.row(check.findViewById(R.id.check_list_model_list), "3001-Living room");

        check.findViewById(R.id.btn_appoint).performClick();
        check.findViewById(R.id.tv_appoint_to).performClick();
        // With nothing checked, assigning stops at a toast and starts no screen.
        assertEquals(check.getString(R.string.no_issue_to_appoint), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(check).getNextStartedActivity());

        check.findViewById(R.id.tv_appoint_all).performClick();
        check.findViewById(R.id.tv_appoint_to).performClick();
        Intent pick = shadowOf(check).getNextStartedActivity();
        SelectPersonActivity person = Robolectric.buildActivity(SelectPersonActivity.class, pick).setup().visible().get();
        // Clearing the person returns a result with no repairer, which turns the assignment into a
        // cancel.
        person.findViewById(R.id.tv_clear_person).performClick();
        shadowOf(check).receiveResult(pick, shadowOf(person).getResultCode(), shadowOf(person).getResultIntent());

        // Only 3001 is in house 104's list, so the cancel count is 1.
        assertEquals(check.getString(R.string.confirm_cancel_appoint, 1),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        confirm();
        assertEquals(check.getString(R.string.cancel_appoint_success), ShadowToast.getTextOfLatestToast());
        CheckTaskIssue unassigned = IssueManager.getInstance().queryIssueById(3001L);
        // Cancelling leaves status 1 and repairer 0, the pair recordIssue uses for an unassigned
        // issue.
        assertEquals(1, unassigned.getStatus());
        assertEquals(0L, (long) unassigned.getRepairer_id());
    }
}
