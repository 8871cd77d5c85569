/*
 * Robolectric tests of the task list tab, run against the server that AppTestSupport.startServer
 * brings up for the class. Each test builds a logged-in MainTabActivity and finds the
 * TaskListFragment inside the first tab's TaskTabFragment. It then checks the sync hint, the rows,
 * the project filter, per-task sync, opening a task and the no-network and expired-login paths.
 * Rows are read by building views through the fragment's task adapter, so shown names can be
 * compared with what CheckTaskManager holds. After each test the login flag is cleared.
 */
package cn.nordalix.buildingqm.ui.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.nordalix.buildingqm.AppTestSupport;
import cn.nordalix.buildingqm.biz.LoginPrefs;
import cn.nordalix.buildingqm.biz.TaskInfo;
import cn.nordalix.buildingqm.biz.data.CheckTaskManager;
import cn.nordalix.buildingqm.biz.sync.BaseDataSyncManager;
import cn.nordalix.buildingqm.biz.sync.TaskSyncManager;
import cn.nordalix.buildingqm.db.model.CheckTask;
import cn.nordalix.buildingqm.ui.LoginActivity;
import cn.nordalix.buildingqm.ui.MainTabActivity;
import cn.nordalix.buildingqm.ui.activity.biz.SelectNewHomeBuildingActivity;
import cn.nordalix.houseqm.R;
import rx.Subscription;

@RunWith(RobolectricTestRunner.class)
public class TaskListJobsTest {

    /**
     * Set by each test or by synced before taskList is called, because taskList reads it.
     */
    private MainTabActivity main;
    /**
     * The task list fragment inside the first tab; row and shownNames read from its adapter.
     */
    private TaskListFragment list;

    @BeforeClass
    public static void server() throws Exception {
        // Runs once, before any test of the class builds an activity.
        AppTestSupport.startServer();
    }

    /** LoginPrefs keeps the preferences of the first test's application (one per test here, one per process on a device). */
    @After
    public void loggedOut() {
        LoginPrefs.getInstance().setLoggedIn(false);
    }

    @Test
    public void syncAllFillsTheTaskList() {
        main = Robolectric.buildActivity(MainTabActivity.class, AppTestSupport.login()).setup().get();
        list = taskList();
        // Before any sync the base data hint is visible; after syncAll it is gone.
        assertEquals(View.VISIBLE, list.getView().findViewById(R.id.tv_sync_base_hint).getVisibility());
        AppTestSupport.syncAll(main);
        assertEquals(View.GONE, list.getView().findViewById(R.id.tv_sync_base_hint).getVisibility());
        // Shown rows match the active tasks in the same order; this server's data yields three of
        // them.
        assertEquals(names(CheckTaskManager.getInstance().queryActiveTasks()), shownNames());
        assertEquals(3, shownNames().size());
        // the base data's end names the tasks still in time, which the task sync then takes
        assertTrue(ShadowToast.showedToast(main.getString(R.string.sync_all_msg)));
        // The last toast reports that the whole sync is done.
        assertEquals(main.getString(R.string.sync_done), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theProjectFilterShowsTheTasksOfTheCheckedProjects() {
        synced();
        // Opens the filter view; idling for one second lets delayed posts run before the project
        // list is read.
        list.getView().findViewById(cn.nordalix.inspectionframework.R.id.tv_filter).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView projects = list.taskFilterView.findViewById(cn.nordalix.inspectionframework.R.id.rv_node);
        // The first project row carries the name given by the server's data.
        assertEquals("Riverside Garden", ((TextView) projects.getChildAt(0).findViewById(cn.nordalix.inspectionframework.R.id.tv_name)).getText().toString());
        projects.getChildAt(1).performClick();   // uncheck project 200
        // Done applies the filter to the list.
        list.taskFilterView.findViewById(cn.nordalix.inspectionframework.R.id.btn_done).performClick();
        List<String> shown = shownNames();
        assertEquals(2, shown.size());
        // Only tasks 1001 and 1002 remain, the ones of the project still checked.
        assertEquals(names(CheckTaskManager.getInstance().queryTasksByIds(java.util.Arrays.asList(1001L, 1002L))), shown);
    }

    @Test
    public void perTaskSync() {
        synced();
        // Stores the first row's task and its last sync time, so the test can show the time moved
        // forward.
        CheckTask task = (CheckTask) list.taskAdapter.getItem(0);
        long before = CheckTaskManager.getInstance().loadTask(task.getId()).getLast_sync_time();
        boolean[] ended = new boolean[1];
        Subscription end = TaskSyncManager.getInstance().getResultSubject().subscribe(b -> ended[0] |= b.getBoolean("END"));
        // The row's sync area queues only that task, so the task sync manager holds exactly one
        // task with its id.
        row(0).findViewById(R.id.layout_sync_task).performClick();
        assertEquals(1, TaskSyncManager.getInstance().getTasks().size());
        assertEquals(task.getId(), TaskSyncManager.getInstance().getTasks().get(0).getId());
        AppTestSupport.waitFor(() -> ended[0]);
        end.unsubscribe();
        // A finished sync stores a later sync time for the task.
        assertTrue(CheckTaskManager.getInstance().loadTask(task.getId()).getLast_sync_time() > before);
    }

    @Test
    public void openingATask() {
        synced();
        ListView rows = list.getView().findViewById(R.id.lv_task);
        CheckTask task = (CheckTask) list.taskAdapter.getItem(0);
        // Clicking a row opens SelectNewHomeBuildingActivity with the task id extra and puts the
        // task and group 51 into the TaskInfo singleton.
        rows.performItemClick(row(0), 0, 0);
        Intent open = shadowOf((Activity) main).getNextStartedActivity();
        assertEquals(SelectNewHomeBuildingActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(task.getId(), (Long) open.getLongExtra("CHECK_TASK_ID", 0));
        assertEquals(task.getId(), TaskInfo.getInstance().getCheckTask().getId());
        assertEquals(Long.valueOf(51), TaskInfo.getInstance().getGroupId());
    }

    @Test
    public void syncNeedsTheNetworkAndAnExpiredLoginOffersToLogInAgain() {
        main = Robolectric.buildActivity(MainTabActivity.class, AppTestSupport.login()).setup().get();
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored for the second half.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // Offline, tapping sync shows the no-network dialog and the base data sync never starts.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AppTestSupport.tapSyncText(main);
        assertEquals(main.getString(cn.nordalix.inspectionframework.R.string.dialog_no_network_hint_message),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(BaseDataSyncManager.getInstance().isRunning());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // A token that the server does not accept makes the sync fail with the login-again
        // message.
        LoginPrefs.getInstance().setToken("expired");
        AppTestSupport.tapSyncText(main);
        String expired = main.getString(cn.nordalix.inspectionframework.R.string.error_msg_login_again);
        // Polls until the latest dialog is an AlertDialog whose message view shows the
        // expired-login text.
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && expired.equals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the OK listener, which finishes the main screen, starts LoginActivity and
        // clears the login flag.
        ShadowLooper.idleMainLooper();
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf((Activity) main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(LoginPrefs.getInstance().isLoggedIn());
    }

    /** Logs in, syncs all through the sync text and answers once the task sync has ended. */
    private void synced() {
        main = Robolectric.buildActivity(MainTabActivity.class, AppTestSupport.login()).setup().get();
        list = taskList();
        AppTestSupport.syncAll(main);
    }

    /**
     * The first tab's tag is the first entry of main_tab_title_array; inside it the task list is
     * the child fragment tagged "task".
     */
    private TaskListFragment taskList() {
        TaskTabFragment tab = (TaskTabFragment) main.getSupportFragmentManager().findFragmentByTag(
                main.getResources().getStringArray(R.array.main_tab_title_array)[0]);
        return (TaskListFragment) tab.getChildFragmentManager().findFragmentByTag("task");
    }

    /**
     * Builds a fresh row view from the adapter on each call rather than reading an on-screen
     * child.
     */
    private View row(int position) {
        return list.taskAdapter.getView(position, null, (ListView) list.getView().findViewById(R.id.lv_task));
    }

    /**
     * Collects the name text of every adapter row, in order.
     */
    private List<String> shownNames() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.taskAdapter.getCount(); i++) {
            names.add(((TextView) row(i).findViewById(R.id.tv_task_name)).getText().toString());
        }
        return names;
    }

    private static List<String> names(List<CheckTask> tasks) {
        List<String> names = new ArrayList<>();
        for (CheckTask task : tasks) {
            names.add(task.getName());
        }
        return names;
    }
}
