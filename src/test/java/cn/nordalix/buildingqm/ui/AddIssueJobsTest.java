/*
 * Drives the issue screen through Robolectric against the test server: recording a new issue,
 * finishing a repair, auditing, editing, deleting, and the pickers the screen opens. Each test
 * logs in and syncs through openHouse. It puts task 1001, the user's group and house 101 (area
 * 104) into the shared TaskInfo before building CheckActivity, as the screens before it would.
 * Screens are chained by hand: next builds the activity the last one started, and answer hands a
 * finished screen's result back to its caller. Assertions then read the stored rows through the
 * greenDAO session, which is cleared first where cached entities could hide what a screen wrote.
 */
package cn.nordalix.buildingqm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SearchView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.squareup.timessquare.CalendarPickerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;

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
import cn.nordalix.buildingqm.db.model.CheckTaskIssueDao;
import cn.nordalix.buildingqm.db.model.CheckTaskIssueLog;
import cn.nordalix.buildingqm.db.model.CheckTaskIssueLogDao;
import cn.nordalix.buildingqm.db.model.DaoSession;
import cn.nordalix.buildingqm.db.model.RelationUserGroup;
import cn.nordalix.buildingqm.db.model.User;
import cn.nordalix.buildingqm.ui.activity.description.CustomDescriptionActivity;
import cn.nordalix.buildingqm.ui.activity.description.IssueDescriptionActivity;
import cn.nordalix.framework.util.DateUtils;
import cn.nordalix.framework.util.FileUtils;
import cn.nordalix.houseqm.R;

/** Recording and changing an issue of task 1001, house 101, and the pickers the issue screen opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp") // a tall phone, so a list's rows are all on screen
public class AddIssueJobsTest {

    /**
     * Set by every openHouse call and read by the edit test, which syncs through it after the
     * issue screen is gone. Being static, it holds whichever screen the last openHouse built.
     */
    private static MainTabActivity main;

    @BeforeClass
    public static void server() throws Exception {
        // Started once for the whole class. Each test then logs in and syncs against it, so every
        // test begins from the data the server hands out.
        AppTestSupport.startServer();
    }

    /** Task 1001 opened as the task list and the house picker hand it on, on house 101; its issue list shown. */
    private static CheckActivity openHouse(String user, String password) {
        main = AppTestSupport.loginAndSync(user, password);
        CheckTask task = CheckTaskManager.getInstance().loadTask(1001L);
        TaskInfo.getInstance().setCheckTask(task);
        // The group is looked up from the logged-in user, the task's project and the task's team,
        // so the same helper serves both the inspector and the repairer accounts.
        TaskInfo.getInstance().setGroupId(UserPermissionManager.getInstance()
                .getUserGroupId(LoginPrefs.getInstance().getUserId(), task.getProject_id(), task.getTeam_id()));
        // Area 104 is the node the other tests show as Building 1-Floor 1-House 101. CheckActivity
        // reads it from TaskInfo rather than from its intent, so it must be set before the build.
        TaskInfo.getInstance().setLastSelectedNode(AreaTreeCache.getInstance().getAreaNode(104L));
        CheckActivity check = Robolectric.buildActivity(CheckActivity.class, new Intent(main, CheckActivity.class)).setup().visible().get();
        // The issue list sits on the tab titled inventory_model. openIssue and the list assertions
        // need that tab showing.
        tapText(check.findViewById(android.R.id.tabs), check.getString(R.string.inventory_model));
        return check;
    }

    /** The screen the activity started last, built from the intent it started it with. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Robolectric removes the intent from the started queue as it returns it. Each call
        // therefore takes the next started screen, and a second call for the same start finds
        // nothing.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails when the activity started some other screen than the one expected.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().visible().get();
    }

    /** Hands the finished screen's result to the one that started it. */
    private static void answer(Activity caller, Activity finished) {
        // Only a screen that has called finish has a result to pass on, so this is checked first.
        assertTrue(finished.isFinishing());
        // The caller's onActivityResult gets the intent it started with, so Robolectric can match
        // the request, plus the result code and data the finished screen set.
        shadowOf(caller).receiveResult(finished.getIntent(),
                shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        // Runs what the result handling posted to the main looper, so the caller's views are
        // updated before the test reads them.
        idle();
    }

    /** The issue in the list of the issue tab, opened with a tap. */
    private static AddIssueActivity openIssue(CheckActivity check, long issueId) {
        // Rows are labelled with the issue id, a dash and the area name. The id with its dash,
        // e.g. "3001-" for the seeded issue, picks out one row.
        AppTestSupport.tapRow(check.findViewById(R.id.check_list_model_list), issueId + "-");
        return next(check, AddIssueActivity.class);
    }

    /** Issue 3001, repaired, opened by the inspector, with its audit dialog showing. */
    private static AddIssueActivity auditRepaired3001() {
        CheckActivity check = openHouse(AppTestSupport.INSPECTOR, AppTestSupport.INSPECTOR_PASSWORD);
        // Set after login and sync, so the local status 3 is the last write before the issue
        // screen loads the row and offers the audit.
        repaired3001();
        AddIssueActivity issue = openIssue(check, 3001);
        // The audit button shows a dialog. Idling lets it appear, so ShadowDialog.getLatestDialog
        // returns it to the caller.
        issue.findViewById(R.id.tv_do_audit).performClick();
        idle();
        return issue;
    }

    /** Issue 3001 opened, its dialog opened with the button, and the screen rebuilt with the dialog, as after a rotation. */
    private static AddIssueActivity rebuiltWithDialog(CheckActivity check, int button) {
        AppTestSupport.tapRow(check.findViewById(R.id.check_list_model_list), "3001-");
        // Built through a controller rather than next, because the controller is what can recreate
        // the screen.
        ActivityController<AddIssueActivity> screen = Robolectric.buildActivity(AddIssueActivity.class,
                shadowOf(check).getNextStartedActivity()).setup().visible();
        screen.get().findViewById(button).performClick();
        idle();
        // recreate destroys the activity and builds a new one from its saved state. The dialog has
        // to come back with it and still act on the issue.
        screen.recreate();
        idle();
        // The controller now holds the new instance; the one from before recreate is destroyed and
        // must not be used.
        return screen.get();
    }

    /** A new issue started on the check item tab from check standard Crack width. */
    private static AddIssueActivity newIssueOnCrackWidth(CheckActivity check) {
        // Crack width is stored as check standard 501. An issue started from it already has its
        // check item set, so it can be saved without opening the picker.
        tapText(check.findViewById(android.R.id.tabs), check.getString(R.string.check_item_model));
        AppTestSupport.tapRow(check.findViewById(R.id.lv_check_item), "Cracks");
        AppTestSupport.tapRow(check.findViewById(R.id.lv_check_standard), "Crack width");
        check.findViewById(R.id.iv_add_issue_by_check_standard).performClick();
        return next(check, AddIssueActivity.class);
    }

    private static void idle() {
        // Runs every task queued on the main looper. Clicks that post work or show dialogs need
        // this before their effect can be seen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view that shows the text, or the nearest of its parents that takes taps. */
    private static void tapText(View root, String text) {
        View view = AppTestSupport.findText(root, text);
        // Labels inside a row are often not clickable themselves, so the loop climbs to the first
        // clickable parent and taps the row or tab that owns the text. The loop has no other stop,
        // so the text must sit inside a clickable view.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The positive button is the confirm for every dialog these tests close: finish repair, audit,
     * deadline calendar and delete.
     */
    private static void tapOk(Dialog dialog) {
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static CheckTaskIssueDao issues() {
        return DatabaseManager.getInstance().getDaoSession().getCheckTaskIssueDao();
    }

    /** The issue's log entries, newest last. */
    private static List<CheckTaskIssueLog> logs(long issueId) {
        // Clearing the session's identity scope makes the load below read the row from the
        // database, not an entity cached before the screen wrote its change.
        DatabaseManager.getInstance().getDaoSession().clear();
        return IssueManager.getInstance().getIssueLogs(issues().load(issueId));
    }

    /** The seeded issue 3001 as its repairer left it: repaired, waiting for the audit. */
    private static void repaired3001() {
        CheckTaskIssue issue = issues().load(3001L);
        issue.setStatus(3);
        issues().update(issue);
    }

    @Test
    public void addAnIssueWithCheckItemDescriptionPhotoAndDeadline() throws IOException {
        CheckActivity check = openHouse(AppTestSupport.INSPECTOR, AppTestSupport.INSPECTOR_PASSWORD);
        // The add button on the issue tab starts an issue on the selected node, so the area result
        // shows house 101 without any pick.
        check.findViewById(R.id.tv_add_issue).performClick();
        AddIssueActivity add = next(check, AddIssueActivity.class);
        assertEquals("Building 1-Floor 1-House 101", text(add, R.id.tv_area_result));

        add.findViewById(R.id.layout_select_check_item).performClick();
        idle();
        // The check item picker is a dialog with a single list. It first shows the items, then,
        // after a tap on an item, that item's standards.
        AdapterView<?> checkItems = ShadowDialog.getLatestDialog().findViewById(R.id.lv_check_item_or_check_standard);
        AppTestSupport.tapRow(checkItems, "Cracks");
        AppTestSupport.tapRow(checkItems, "Crack width");
        // The result text carries more before the standard's name, so only its end is checked.
        assertTrue(text(add, R.id.tv_check_item_result).endsWith("Crack width"));

        add.findViewById(R.id.et_issue_describe).performClick();
        IssueDescriptionActivity describe = next(add, IssueDescriptionActivity.class);
        // Tapping a common issue fills the description, and the append adds to it, giving
        // "Hairline cracks by the window".
        tapText(describe.findViewById(R.id.tfl_common_issue), "Hairline cracks");
        ((EditText) describe.findViewById(R.id.et_issue_description)).append(" by the window");
        describe.findViewById(R.id.tv_done).performClick();
        answer(add, describe);
        assertEquals("Hairline cracks by the window", text(add, R.id.et_issue_describe));

        // A phone has its shared storage mounted; Robolectric reports it removed unless told.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ViewGroup photos = add.findViewById(R.id.gv_issue_photo);
        // Before any shot the grid holds one cell. Tapping that cell starts the camera, with the
        // path where the picture should be saved.
        photos.getChildAt(0).findViewById(R.id.iv_photo_item).performClick();
        Intent camera = shadowOf(add).getNextStartedActivity();
        // No camera runs under Robolectric, so the test writes the picture itself: an 8 by 8
        // bitmap saved as JPEG at that path.
        File shot = new File(camera.getStringExtra("EXTRA_SAVE_PATH"));
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries no data, so the screen must find the picture at the path it chose.
        // The grid grows from one cell to two.
        shadowOf(add).receiveResult(camera, Activity.RESULT_OK, null);
        idle();
        assertEquals(2, photos.getChildCount());

        // Ten days from now. The result text joins the day count with the formatted date, in
        // full-width brackets.
        long day = pickDeadline(add, 10);
        assertEquals(add.getString(R.string.day2, "10") + "（" + DateUtils.formatDate(day) + "）",
                text(add, R.id.tv_corrective_time_result));

        shadowOf(add).clickMenuItem(R.id.action_ok);
        assertEquals(11, shadowOf(add).getResultCode());
        assertEquals(add.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());
        // unique throws if more than one row has this title, so the save must have written exactly
        // one.
        CheckTaskIssue issue = issues().queryBuilder()
                .where(CheckTaskIssueDao.Properties.Title.eq("Hairline cracks by the window")).unique();
        // 104 is house 101 set by openHouse, and 501 is the Crack width standard picked in the
        // dialog.
        assertEquals(104L, (long) issue.getArea_id());
        assertEquals(501L, (long) issue.getCheck_standard_id());
        assertEquals(1, issue.getStatus());
        // The deadline is stored as the end of the picked day, not the moment the day was computed
        // from.
        assertEquals(DateUtils.getDayEnd(day), (long) issue.getPlan_end_on());
        CheckTaskIssueLog log = logs(issue.getId()).get(0);
        assertEquals("Hairline cracks by the window", log.getDesc());
        // With a single photo, the md5 list is just that file's hash.
        assertEquals(FileUtils.getFileMd5(shot), log.getAttachment_md5_list());
        answer(check, add);
        // The caller's list now has a row labelled with the new id, a dash and the house name.
        AppTestSupport.findText(check.findViewById(R.id.check_list_model_list), issue.getId() + "-House 101");
    }

    /** Picks the day some days from now in the deadline's calendar. */
    private static long pickDeadline(AddIssueActivity issue, int daysAhead) {
        // Calendar.add rolls the month and year over, so e.g. ten days from the 25th lands in the
        // next month.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysAhead);
        issue.findViewById(R.id.layout_corrective_time).performClick();
        idle();
        Dialog calendar = ShadowDialog.getLatestDialog();
        ((CalendarPickerView) calendar.findViewById(R.id.calendar_view)).selectDate(day.getTime());
        tapOk(calendar);
        // Callers compare through DateUtils.getDayEnd or formatDate, which both work on the day,
        // so the time of day here does not matter.
        return day.getTimeInMillis();
    }

    @Test
    public void repairerFinishesARepair() {
        // The repairer account opens the same seeded issue 3001. For this user the screen offers
        // the finish repair button.
        CheckActivity check = openHouse("repairer", "repair123");
        AddIssueActivity issue = openIssue(check, 3001);

        // The finish button asks for confirmation in a dialog before changing anything.
        issue.findViewById(R.id.tv_finish_repair).performClick();
        idle();
        tapOk(ShadowDialog.getLatestDialog());

        assertEquals(10, shadowOf(issue).getResultCode());
        assertEquals(issue.getString(R.string.finish_repair_succeed), ShadowToast.getTextOfLatestToast());
        // After the confirm the stored status is 3, the same value repaired3001 writes before an
        // audit.
        assertEquals(3, issues().load(3001L).getStatus());
        List<CheckTaskIssueLog> logs = logs(3001);
        // The finish appends a log entry whose text is already_finish_repair, and it is the newest
        // entry.
        assertEquals(issue.getString(R.string.already_finish_repair), logs.get(logs.size() - 1).getDesc());
    }

    @Test
    public void auditPassClosesTheIssue() {
        AddIssueActivity issue = auditRepaired3001();
        Dialog audit = ShadowDialog.getLatestDialog();
        // Pass needs no reason typed in, unlike not pass in the next test.
        audit.findViewById(R.id.radio_pass).performClick();
        tapOk(audit);
        // A synced issue can't be deleted.
        assertEquals(View.GONE, issue.findViewById(R.id.btn_delete_issue).getVisibility());

        assertEquals(10, shadowOf(issue).getResultCode());
        // Pass moves the stored status from 3 to 4.
        assertEquals(4, issues().load(3001L).getStatus());
        List<CheckTaskIssueLog> logs = logs(3001);
        assertEquals(issue.getString(R.string.pass_the_audit), logs.get(logs.size() - 1).getDesc());
    }

    @Test
    public void auditNotPassSendsTheIssueBackToItsRepairer() {
        AddIssueActivity issue = auditRepaired3001();
        Dialog audit = ShadowDialog.getLatestDialog();
        audit.findViewById(R.id.radio_not_pass).performClick();
        ((EditText) audit.findViewById(R.id.et_not_pass_desc)).setText("The crack shows again");
        tapOk(audit);

        CheckTaskIssue stored = issues().load(3001L);
        // Not pass moves status 3 back to 2 and keeps repairer 2. The typed reason becomes the
        // newest log text.
        assertEquals(2, stored.getStatus());
        assertEquals(2L, (long) stored.getRepairer_id());
        List<CheckTaskIssueLog> logs = logs(3001);
        assertEquals("The crack shows again", logs.get(logs.size() - 1).getDesc());
    }

    @Test
    public void aRebuiltFinishRepairDialogStillFinishesTheRepair() {
        AddIssueActivity issue = rebuiltWithDialog(openHouse("repairer", "repair123"), R.id.tv_finish_repair);
        tapOk(ShadowDialog.getLatestDialog());

        assertEquals(10, shadowOf(issue).getResultCode());
        assertEquals(3, issues().load(3001L).getStatus());
    }

    @Test
    public void aRebuiltAuditDialogStillAuditsTheIssue() {
        CheckActivity check = openHouse(AppTestSupport.INSPECTOR, AppTestSupport.INSPECTOR_PASSWORD);
        repaired3001();
        // The status is set to repaired first, so the rebuilt screen offers the audit dialog.
        AddIssueActivity issue = rebuiltWithDialog(check, R.id.tv_do_audit);
        Dialog audit = ShadowDialog.getLatestDialog();
        audit.findViewById(R.id.radio_pass).performClick();
        tapOk(audit);

        assertEquals(10, shadowOf(issue).getResultCode());
        assertEquals(4, issues().load(3001L).getStatus());
    }

    @Test
    public void pickACommonIssueText() {
        // Starting from the standard gives the common issue screen a standard to list texts for;
        // Crack width has two of them.
        AddIssueActivity add = newIssueOnCrackWidth(openHouse(AppTestSupport.INSPECTOR, AppTestSupport.INSPECTOR_PASSWORD));

        add.findViewById(R.id.tv_select_common_issue).performClick();
        CommonIssueActivity common = next(add, CommonIssueActivity.class);
        AdapterView<?> list = common.findViewById(R.id.lv_common_issue);
        assertEquals(2, list.getCount());
        SearchView search = (SearchView) shadowOf(common).getOptionsMenu().findItem(R.id.action_search).getActionView();
        // The list filters as the query is set, without submitting it. "Plaster" leaves one of the
        // two rows.
        search.setQuery("Plaster", false);
        assertEquals(1, list.getCount());
        AppTestSupport.tapRow(list, "Plaster cracks");

        answer(add, common);
        assertEquals("Plaster cracks", text(add, R.id.et_issue_describe));
    }

    @Test
    public void typeTheProjectsCustomDescription() {
        AddIssueActivity add = newIssueOnCrackWidth(openHouse(AppTestSupport.INSPECTOR, AppTestSupport.INSPECTOR_PASSWORD));

        // Custom fields show as a label and a value. With nothing chosen, the value is the
        // please_select text, so "Cause: " plus that text finds the row.
        tapText(add.findViewById(R.id.layout_custom_setting), "Cause: " + add.getString(R.string.please_select));
        CustomDescriptionActivity describe = next(add, CustomDescriptionActivity.class);
        ((EditText) describe.findViewById(R.id.et_issue_description)).setText("Poor curing");
        describe.findViewById(R.id.tv_done).performClick();
        answer(add, describe);
        AppTestSupport.findText(add.findViewById(R.id.layout_custom_setting), "Cause: Poor curing");

        shadowOf(add).clickMenuItem(R.id.action_ok);
        // The new issue is the only row on standard 501 besides the seeded 3001; unique would fail
        // if there were more.
        CheckTaskIssue issue = issues().queryBuilder()
                .where(CheckTaskIssueDao.Properties.Check_standard_id.eq(501L), CheckTaskIssueDao.Properties.Id.notEq(3001L)).unique();
        assertEquals("Poor curing", issue.getIssue_reason_detail());
    }

    @Test
    public void chooseARepairerWithTheLetterBarAndTheNameSearch() {
        CheckActivity check = openHouse(AppTestSupport.INSPECTOR, AppTestSupport.INSPECTOR_PASSWORD);
        // A second repairer of the project, under another letter.
        DaoSession session = DatabaseManager.getInstance().getDaoSession();
        // Inserted straight into the local database after the sync, so the person list reads Adam
        // Fixer from there.
        session.getUserDao().insert(new User(9L, "adam", "Adam Fixer", "", "", 0L, 0L));
        session.getRelationUserGroupDao().insert(new RelationUserGroup(9L, 100L, 52L, 11L));
        check.findViewById(R.id.tv_add_issue).performClick();
        AddIssueActivity add = next(check, AddIssueActivity.class);

        add.findViewById(R.id.layout_corrective_person).performClick();
        SelectPersonActivity select = next(add, SelectPersonActivity.class);
        AdapterView<?> people = select.findViewById(R.id.lv_corrective_list);
        View letters = select.findViewById(R.id.side_bar_person_list);
        // The bar has 27 equal rows, "#" then A to Z, so R is row 18 and 18.5 rows down is its
        // middle. E.g. a 540 px bar has 20 px rows, and R's row runs from 360 to 380 px, with 370
        // at its centre.
        float rowOfR = letters.getHeight() * 18.5f / 27; // "#", then A to Z
        long now = SystemClock.uptimeMillis();
        // The press alone shows the letter in the bar's dialog, while the list scroll is posted,
        // hence the idle before the position check.
        letters.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, rowOfR, 0));
        assertEquals("R", text(select, R.id.tv_side_bar_dialog));
        idle();
        // With Adam under A first, the first name under R is at position 1.
        assertEquals(1, people.getSelectedItemPosition());
        letters.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, rowOfR, 0));

        // The search action view is expanded before its query is set.
        select.searchMenuItem.expandActionView();
        ((SearchView) select.searchMenuItem.getActionView()).setQuery("Rita", false);
        // One of the two repairers is left by the filter.
        assertEquals(1, people.getCount());
        AppTestSupport.tapRow(people, "Rita Repairer");

        answer(add, select);
        assertEquals("Rita Repairer", text(add, R.id.tv_corrective_person_result));
    }

    @Test
    public void aNewIssueNeedsACheckItem() {
        CheckActivity check = openHouse(AppTestSupport.INSPECTOR, AppTestSupport.INSPECTOR_PASSWORD);
        check.findViewById(R.id.tv_add_issue).performClick();
        AddIssueActivity add = next(check, AddIssueActivity.class);

        // With no check item picked, the save stops at a toast and the screen stays open.
        shadowOf(add).clickMenuItem(R.id.action_ok);

        assertEquals(add.getString(R.string.please_input_need_content), ShadowToast.getTextOfLatestToast());
        assertTrue(!add.isFinishing());
        // Only the seeded issue 3001 is stored.
        assertEquals(1, issues().count());
    }

    @Test
    public void anUnsyncedIssueCanBeDeleted() {
        CheckActivity check = openHouse(AppTestSupport.INSPECTOR, AppTestSupport.INSPECTOR_PASSWORD);
        AddIssueActivity add = newIssueOnCrackWidth(check);
        // Saved with neither photo nor description. The standard taken from the tab is enough for
        // the save to go through.
        shadowOf(add).clickMenuItem(R.id.action_ok);
        answer(check, add);
        long id = issues().queryBuilder().where(CheckTaskIssueDao.Properties.Id.notEq(3001L)).unique().getId();

        // The new issue was started from the check item tab, so it is opened from that tab's issue
        // list, elv_issue.
        AppTestSupport.tapRow(check.findViewById(R.id.elv_issue), id + "-");
        AddIssueActivity issue = next(check, AddIssueActivity.class);
        // A local issue shows the delete button, while the audit pass test finds it gone for a
        // synced one.
        issue.findViewById(R.id.btn_delete_issue).performClick();
        idle();
        tapOk(ShadowDialog.getLatestDialog());

        assertEquals(12, shadowOf(issue).getResultCode());
        assertEquals(null, issues().load(id));
        // Only the seeded issue 3001 is left.
        assertEquals(1, issues().count());
    }

    @Test
    public void anEditIsLoggedWithOnlyWhatChanged() {
        CheckActivity check = openHouse(AppTestSupport.INSPECTOR, AppTestSupport.INSPECTOR_PASSWORD);
        AppTestSupport.tapRow(check.findViewById(R.id.check_list_model_list), "3001-");
        // The controller is kept so the screen can be closed through its lifecycle before the
        // sync.
        ActivityController<AddIssueActivity> screen = Robolectric.buildActivity(AddIssueActivity.class,
                shadowOf(check).getNextStartedActivity()).setup().visible();
        AddIssueActivity issue = screen.get();

        // Only the deadline is changed: three days ahead.
        long day = pickDeadline(issue, 3);
        shadowOf(issue).clickMenuItem(R.id.action_ok);

        assertEquals(10, shadowOf(issue).getResultCode());
        DatabaseManager.getInstance().getDaoSession().clear();
        // The edit's log is the one entry for 3001 whose upload flag is 1. unique requires the
        // edit to have added exactly one such entry.
        CheckTaskIssueLog log = DatabaseManager.getInstance().getDaoSession().getCheckTaskIssueLogDao().queryBuilder()
                .where(CheckTaskIssueLogDao.Properties.Issue_id.eq(3001L), CheckTaskIssueLogDao.Properties.Upload_flag.eq(1)).unique();
        // As the test's name has it, fields the edit left alone are -1 in the log. So status and
        // repairer are -1, while the deadline carries the end of the picked day.
        assertEquals(-1, (int) log.getStatus());
        assertEquals(-1L, (long) log.getRepairer_id());
        assertEquals(DateUtils.getDayEnd(day), (long) log.getPlan_end_on());
        assertEquals(2, issues().load(3001L).getUpload_flag());

        // once the screen is closed the edit goes up; the server keeps the status it left unchanged
        screen.pause().stop().destroy();
        // The sync runs through the main screen kept by the last openHouse.
        AppTestSupport.syncAll(main);
        DatabaseManager.getInstance().getDaoSession().clear();
        // Once sent, the issue's flag goes from 2 to 0, and its status is still 2, the value
        // before the edit.
        assertEquals(0, issues().load(3001L).getUpload_flag());
        assertEquals(2, issues().load(3001L).getStatus());
    }

    @Test
    public void aNewIssueTakesAnAreaPickedAmongTheTasksHouses() {
        CheckActivity check = openHouse(AppTestSupport.INSPECTOR, AppTestSupport.INSPECTOR_PASSWORD);
        check.findViewById(R.id.tv_add_issue).performClick();
        AddIssueActivity add = next(check, AddIssueActivity.class);

        add.findViewById(R.id.layout_select_area).performClick();
        AreaSelectActivity select = next(add, AreaSelectActivity.class);
        AdapterView<?> areas = select.findViewById(R.id.lv_area);
        // Each tap steps one level down the tree, from building to floor to house.
        AppTestSupport.tapRow(areas, "Building 1");
        AppTestSupport.tapRow(areas, "Floor 1");
        AppTestSupport.tapRow(areas, "House 101");
        // A house of the task with rooms: a room, or the whole house.
        assertEquals(View.VISIBLE, select.findViewById(R.id.cv_select_all_root).getVisibility());
        // Tapping a room finishes the picker with that room as the area.
        AppTestSupport.tapRow(areas, "Living room");

        answer(add, select);
        assertEquals("Building 1-Floor 1-House 101-Living room", text(add, R.id.tv_area_result));

        // The next pick opens where the last one went, and can take the whole house.
        add.findViewById(R.id.layout_select_area).performClick();
        AreaSelectActivity again = next(add, AreaSelectActivity.class);
        // The picker reopens inside house 101, listing its rooms. Its path uses slashes where the
        // issue screen's result uses dashes.
        AppTestSupport.findText(again.findViewById(R.id.lv_area), "Living room");
        assertEquals("Building 1/Floor 1/House 101", text(again, R.id.tv_current_area_path));
        again.findViewById(R.id.cv_select_all_root).performClick();
        answer(add, again);
        assertEquals("Building 1-Floor 1-House 101", text(add, R.id.tv_area_result));
    }
}
