package cn.nordalix.buildingqm;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import rx.Subscription;

import java.io.IOException;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import cn.nordalix.buildingqm.biz.sync.TaskSyncManager;
import cn.nordalix.buildingqm.db.model.RepossessionInfo;
import cn.nordalix.buildingqm.ui.LoginActivity;
import cn.nordalix.buildingqm.ui.MainTabActivity;
import cn.nordalix.houseqm.R;
import cn.nordalix.inspectionframework.sync.SyncTask;
import stub.server.StubServer;

/** What the job tests share: the stand-in server, the login screen, waiting on the app's threads. */
public final class AppTestSupport {

    public static final String INSPECTOR = "inspector";
    public static final String INSPECTOR_PASSWORD = "inspect123";

    private AppTestSupport() {
    }

    /** A fresh stand-in server, and the app pointed at it; call before the app starts (@BeforeClass). */
    public static String startServer() throws IOException {
        String base = StubServer.start(0);
        System.setProperty("houseqm.server", base);
        return base;
    }

    /** Runs the main looper, where the app's background work hands its results, until condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The first view under root that shows the text (or starts with it), once one does. */
    public static View findText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        waitFor(() -> {
            root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        return found.get(0);
    }

    /** The row of the list that shows the text (or starts with it), once the list has drawn it. */
    public static View row(ViewGroup list, String text) {
        findText(list, text);
        for (int i = 0; i < list.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Taps the row of the list that shows the text (or starts with it), once the list shows it. */
    public static void tapRow(AdapterView<?> list, String text) {
        ShadowLooper.idleMainLooper();
        View row = row(list, text);
        int position = list.getFirstVisiblePosition() + list.indexOfChild(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        ShadowLooper.idleMainLooper();
    }

    /** A handover record of House 101 (area 104, on Floor 1 (102) of Building 1 (101)) in task 1001 of project 100, not yet saved. */
    public static RepossessionInfo house101() {
        RepossessionInfo info = new RepossessionInfo();
        info.setId(System.currentTimeMillis());
        info.setProject_id(100L);
        info.setTask_id(1001L);
        info.setArea_id(104L);
        info.setArea_path_and_id("/101/102/104/");
        info.setDeleted(0L);
        return info;
    }

    /** Types the account into the login screen and taps log in; answers the screen once it has had its answer. */
    public static LoginActivity enterLogin(String user, String password) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_login_username)).setText(user);
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /** Logs the user in through the login screen and answers the intent of the screen it opens next. */
    public static Intent login(String user, String password) {
        LoginActivity login = enterLogin(user, password);
        waitFor(login::isFinishing);
        return shadowOf((Activity) login).getNextStartedActivity();
    }

    public static Intent login() {
        return login(INSPECTOR, INSPECTOR_PASSWORD);
    }

    /** Taps the main screen's sync text. */
    public static void tapSyncText(MainTabActivity main) {
        ArrayList<View> syncText = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(syncText, main.getString(R.string.sync_all), View.FIND_VIEWS_WITH_TEXT);
        syncText.get(0).performClick();
    }

    /**
     * Runs start, then waits until sync publishes END or ERROR, and answers that bundle. The end is
     * awaited on the result stream: the sync managers are process-wide singletons, and a finished
     * flag may stand from an earlier test in this JVM.
     */
    public static Bundle awaitEnd(SyncTask sync, Runnable start) {
        Bundle[] last = new Bundle[1];
        Subscription subscription = sync.getResultSubject().subscribe(bundle -> {
            if (bundle.getBoolean("END") || bundle.containsKey("ERROR")) {
                last[0] = bundle;
            }
        });
        start.run();
        waitFor(() -> last[0] != null);
        subscription.unsubscribe();
        return last[0];
    }

    /** Taps the sync text (base data, then the tasks) and waits for the end of the task sync that follows. */
    public static void syncAll(MainTabActivity main) {
        Bundle end = awaitEnd(TaskSyncManager.getInstance(), () -> tapSyncText(main));
        assertTrue("the task sync failed", end.getBoolean("END"));
        ShadowLooper.idleMainLooper(); // the screen heard the end first: its posted work runs
    }

    /** Logs the user in, opens the main screen and syncs all; answers the main screen. */
    public static MainTabActivity loginAndSync(String user, String password) {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, login(user, password)).setup().get();
        syncAll(main);
        return main;
    }

    public static MainTabActivity loginAndSync() {
        return loginAndSync(INSPECTOR, INSPECTOR_PASSWORD);
    }
}
