/*
 * Drives the main screen's "sync all" through the proxy that SyncJobHost puts in front of the test
 * server, then checks what lands in the logged-in user's database, how failed or held calls are
 * retried or dropped, and which dialog ends a failed sync. The server starts once per class,
 * before any activity exists. Each scenario then opens the main screen, shapes the proxy with fail
 * or hold, starts the sync through AppTestSupport and reads the results through db(). Tests that
 * count calls clear server.paths first, so the counts cover only their own run.
 */
package cn.nordalix.buildingqm.biz.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import cn.nordalix.buildingqm.AppTestSupport;
import cn.nordalix.buildingqm.biz.data.HttpPortInfoManager;
import cn.nordalix.buildingqm.biz.LoginPrefs;
import cn.nordalix.buildingqm.biz.sync.error.SyncHelper;
import cn.nordalix.buildingqm.biz.data.CustomLogManager;
import cn.nordalix.buildingqm.db.DatabaseManager;
import cn.nordalix.buildingqm.db.model.CustomLogDao;
import cn.nordalix.buildingqm.db.model.DaoSession;
import cn.nordalix.buildingqm.ui.LoginActivity;
import cn.nordalix.buildingqm.ui.MainTabActivity;
import cn.nordalix.houseqm.R;

/** The base-data sync ("sync all" on the main screen) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BaseDataSyncJobsTest {
    /**
     * Shared by every test of the class, so the recorded paths and the per-path failure and hold
     * tables carry over between tests unless a test clears or resets them.
     */
    private static SyncJobHost server;

    @BeforeClass
    public static void server() throws Exception {
        // start points the houseqm.server property at the proxy, so the app's later calls pass
        // through it and are recorded.
        server = SyncJobHost.start();
    }

    private static DaoSession db() {
        // Looked up on each use because DatabaseManager switches databases on login, so the
        // session that counts is whichever one the latest login chose.
        return DatabaseManager.getInstance().getDaoSession();
    }

    private static MainTabActivity mainScreen() {
        // Cleared before the activity starts, so its startup calls are the first ones recorded.
        server.paths.clear();
        return Robolectric.buildActivity(MainTabActivity.class, AppTestSupport.login()).setup().get();
    }

    private static String message(AlertDialog dialog) {
        // android.R.id.message is the TextView that AlertDialog puts its message text in.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Taps sync all; answers the dialog the main screen shows when the base-data sync ends with an error. */
    private static AlertDialog syncUntilErrorDialog(MainTabActivity main) {
        // The wait ends when BaseDataSyncManager's run ends, which includes a run that ends with
        // an error.
        AppTestSupport.awaitEnd(BaseDataSyncManager.getInstance(), () -> AppTestSupport.tapSyncText(main));
        // Runs pending main-looper work, so a dialog shown from a callback already exists before
        // getLatestDialog reads it.
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void syncFillsTheUsersOwnDatabase() {
        AppTestSupport.loginAndSync();

        // Expects the file user_1, the database named after the logged-in user, not a shared one.
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("user_1").exists());
        // These counts are the rows the server's seed data serves to this user; they change
        // whenever the seed data changes.
        assertEquals(2, db().getProjectDao().count());
        assertEquals(2, db().getTeamDao().count());
        assertEquals(2, db().getUserDao().count());
        assertEquals(9, db().getAreaDao().count());
        assertEquals(4, db().getCheckItemDao().count());
        assertEquals(2, db().getCheckStandardDao().count());
        assertEquals(3, db().getCheckTaskDao().count());
        assertEquals(2, db().getProjSettingDao().count());
        assertEquals(2, db().getTeamSettingDao().count());
        assertEquals(2, db().getProjCustomSettingDao().count());
    }

    /** A settings cursor that a sync of other projects and teams left doesn't hold back the settings of this user's. */
    @Test
    public void settingsSyncedForOtherProjectsDoNotHoldBackTheseProjectsSettings() {
        MainTabActivity main = mainScreen();
        // Stores the current time in seconds (milliseconds / 1000) under key 13 before the sync,
        // so the stored cursor is newer than any of this user's setting rows.
        HttpPortInfoManager.getInstance().saveUpdatedTime(13, System.currentTimeMillis() / 1000);

        AppTestSupport.syncAll(main);

        // Both setting tables still hold all of their rows, so the newer cursor did not filter
        // them out.
        assertEquals(2, db().getProjSettingDao().count());
        assertEquals(2, db().getTeamSettingDao().count());
    }

    /** A call of each waiting step fails once: its retry succeeds and the sync goes on to its end. */
    @Test
    public void aStepThatFailsOnceIsRetriedAndTheSyncFinishes() {
        // Each path answers HTTP 500 once without reaching the server, and fail overwrites any
        // count left for the same path.
        server.fail("/v2/api/team/category/list", 1);
        server.fail("/v2/api/project/area/list", 1);
        server.fail("/v2/api/assign_check_item/get", 1);

        AppTestSupport.loginAndSync();

        // The same counts as a clean sync, so the retried steps stored everything.
        assertEquals(4, db().getCheckItemDao().count());
        assertEquals(9, db().getAreaDao().count());
    }

    /** Each sync, base data and tasks, sends the logs it wrote to the server and marks them sent. */
    @Test
    public void theLogsOfEachSyncAreSentAndMarkedSent() {
        // Cleared so the log/report count below covers only this sync.
        server.paths.clear();
        AppTestSupport.loginAndSync();

        // The logs are sent after the syncs end, so this waits until none is left unsent before
        // counting.
        AppTestSupport.waitFor(() -> CustomLogManager.getInstance().getUnsyncedLogs().isEmpty());
        assertTrue(db().getCustomLogDao().count() > 1);
        assertTrue(server.count("/v2/api/log/report") > 1);
    }

    /** The sync ends with the error of its fourth try, and the error goes up in the logs. */
    @Test
    public void aStepThatKeepsFailingIsTriedFourTimesThenTheSyncEndsWithItsError() {
        MainTabActivity main = mainScreen();
        // Four failures are the first call and three retries; a further call would reach the
        // server.
        server.fail("/v2/api/mine/teams_and_project", 4);

        AlertDialog dialog = syncUntilErrorDialog(main);

        // Exactly four calls were made, so no fifth try followed.
        assertEquals(4, server.count("/v2/api/mine/teams_and_project"));
        assertTrue(message(dialog).endsWith("E206-P0"));
        AppTestSupport.waitFor(() -> CustomLogManager.getInstance().getUnsyncedLogs().isEmpty());
        // Exactly one log row carries this primary key after all logs were sent.
        assertEquals(1, db().getCustomLogDao().queryBuilder().where(CustomLogDao.Properties.Primary_key.eq("错误")).count());
    }

    @Test
    public void aTokenTheServerNoLongerKnowsOffersToLogInAgain() {
        MainTabActivity main = mainScreen();
        // A token the server rejects, so the sync's first call fails.
        LoginPrefs.getInstance().setToken("expired");

        AlertDialog dialog = syncUntilErrorDialog(main);
        assertEquals(main.getString(R.string.error_msg_login_again), message(dialog));
        // The positive button is the one that accepts logging in again.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        List<String> started = new ArrayList<>();
        // Drains every started intent, because the login screen need not be the first one started.
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            started.add(next.getComponent().getClassName());
        }
        assertTrue(started.contains(LoginActivity.class.getName()));
        assertTrue(main.isFinishing());
    }

    /** Logging out stops the sync while the check items are on their way: they are not saved. */
    @Test
    public void aStoppedSyncSavesNothingThatArrivesAfterTheStop() throws Exception {
        // Calls to the category list now wait in the proxy until the returned latch is counted
        // down.
        CountDownLatch answer = server.hold("/v2/api/team/category/list");
        AppTestSupport.tapSyncText(mainScreen());
        // Waits until the call has reached the proxy, so the stop below lands while its answer is
        // held.
        AppTestSupport.waitFor(() -> server.count("/v2/api/team/category/list") > 0);
        // Taken before the stop, so the test waits on the same executor that the stopped sync ran
        // on.
        ExecutorService steps = BaseDataSyncManager.getInstance().getExecutor();

        // Stop first, then release the answer, so the answer arrives only after the stop.
        SyncHelper.cancelSync();
        answer.countDown();

        // awaitTermination is true only if the executor was shut down and its steps ended within
        // 10 seconds.
        assertTrue(steps.awaitTermination(10, TimeUnit.SECONDS));
        assertTrue(BaseDataSyncManager.getInstance().isPaused());
        // Neither table got a row, so the answer that arrived after the stop was discarded.
        assertEquals(0, db().getCheckItemDao().count());
        assertEquals(0, db().getCategoryDao().count());
    }
}
