package cn.nordalix.buildingqm.biz.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.concurrent.CountDownLatch;

import cn.nordalix.buildingqm.AppTestSupport;
import cn.nordalix.buildingqm.biz.AutoSyncPrefs;
import cn.nordalix.buildingqm.biz.sync.error.SyncHelper;
import cn.nordalix.buildingqm.db.DatabaseManager;
import cn.nordalix.buildingqm.ui.MainTabActivity;

/** Automatic sync: with the Wi-Fi auto-sync setting on, connectivity changes start or resume syncs. */
@RunWith(RobolectricTestRunner.class)
public class AutoSyncJobsTest {
    private static SyncJobHost server;
    private final Application app = RuntimeEnvironment.getApplication();
    private MainTabActivity main;

    @BeforeClass
    public static void server() throws Exception {
        server = SyncJobHost.start();
    }

    /** The inspector has turned auto sync on; the phone is on mobile data when the main screen opens. */
    @Before
    public void mainScreenOnMobileData() {
        connect(ConnectivityManager.TYPE_MOBILE);
        Intent next = AppTestSupport.login();
        AutoSyncPrefs.getInstance().setAutoSyncByWifi(true);
        main = Robolectric.buildActivity(MainTabActivity.class, next).setup().get();
    }

    @After
    public void unbind() {
        AutoUpdateSyncManager.getInstance().stop();
    }

    private void connect(int type) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0,
                true, NetworkInfo.State.CONNECTED));
    }

    private void connectivityChanges(int type) {
        connect(type);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Test
    public void joiningWifiStartsASync() {
        assertFalse(AutoUpdateSyncManager.getInstance().canAutoUpdate());

        AppTestSupport.awaitEnd(TaskSyncManager.getInstance(), () -> connectivityChanges(ConnectivityManager.TYPE_WIFI));

        assertEquals(3, DatabaseManager.getInstance().getDaoSession().getCheckTaskDao().count());
        assertTrue(DatabaseManager.getInstance().getDaoSession().getCheckTaskIssueDao().load(3001L).getSync_flag());
    }

    /** Starts a sync from the sync text and stops it while the check items are asked for. */
    private void stopASyncOnTheWay() {
        int asked = server.count("/v2/api/team/category/list");
        CountDownLatch answer = server.hold("/v2/api/team/category/list");
        AppTestSupport.tapSyncText(main);
        AppTestSupport.waitFor(() -> server.count("/v2/api/team/category/list") > asked);
        SyncHelper.cancelSync();
        answer.countDown();
        assertTrue(BaseDataSyncManager.getInstance().isPaused());
    }

    /** A sync stopped on the way resumes, from its start, when the connection changes to mobile data. */
    @Test
    public void aStoppedSyncResumesWhenTheConnectionChanges() {
        stopASyncOnTheWay();

        // Auto sync follows the base data's end with a task sync; its end is awaited too, so that it
        // can't end inside the next test.
        AppTestSupport.awaitEnd(TaskSyncManager.getInstance(), () -> connectivityChanges(ConnectivityManager.TYPE_MOBILE));

        assertFalse(BaseDataSyncManager.getInstance().isPaused());
        assertEquals(4, DatabaseManager.getInstance().getDaoSession().getCheckItemDao().count());
    }

    /** With auto sync switched off, a sync stopped on the way resumes, from its start, when the phone joins Wi-Fi. */
    @Test
    public void aStoppedSyncResumesWhenWifiJoins() {
        AutoSyncPrefs.getInstance().setAutoSyncByWifi(false);
        AutoUpdateSyncManager.getInstance().stop();
        stopASyncOnTheWay();

        // the main screen follows the base data with the task sync
        AppTestSupport.awaitEnd(TaskSyncManager.getInstance(), () -> connectivityChanges(ConnectivityManager.TYPE_WIFI));

        assertFalse(BaseDataSyncManager.getInstance().isPaused());
        assertEquals(4, DatabaseManager.getInstance().getDaoSession().getCheckItemDao().count());
    }
}
