package cn.nordalix.buildingqm.biz.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.nordalix.buildingqm.AppTestSupport;
import cn.nordalix.buildingqm.db.DatabaseManager;
import cn.nordalix.buildingqm.db.model.DaoSession;

/** The base-data sync ("sync all" on the main screen) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BaseDataSyncJobsTest {
    private static SyncJobHost server;

    @BeforeClass
    public static void server() throws Exception {
        server = SyncJobHost.start();
    }

    private static DaoSession db() {
        return DatabaseManager.getInstance().getDaoSession();
    }

    @Test
    public void syncFillsTheUsersOwnDatabase() {
        SyncJobHost.loginAndSync();

        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("user_1").exists());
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

    /** A call of each waiting step fails once: its retry succeeds and the sync goes on to its end. */
    @Test
    public void aStepThatFailsOnceIsRetriedAndTheSyncFinishes() {
        server.fail("/v2/api/team/category/list", 1);
        server.fail("/v2/api/project/area/list", 1);
        server.fail("/v2/api/assign_check_item/get", 1);

        SyncJobHost.loginAndSync();

        assertEquals(4, db().getCheckItemDao().count());
        assertEquals(9, db().getAreaDao().count());
    }
}
