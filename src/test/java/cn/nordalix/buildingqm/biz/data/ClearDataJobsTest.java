/*
 * One Robolectric test in which two users share the app on the same phone. The inspector logs in
 * and syncs first, then the repairer logs in through the login screen, syncs from the main screen
 * and registers a file of his own. With the repairer logged in, clearAllData runs. The test then
 * expects the repairer's tables to be empty and his own file deleted, while the inspector's synced
 * photo stays on disk.
 */
package cn.nordalix.buildingqm.biz.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import cn.nordalix.buildingqm.AppTestSupport;
import cn.nordalix.buildingqm.db.DatabaseManager;
import cn.nordalix.buildingqm.db.model.DaoSession;
import cn.nordalix.buildingqm.db.model.FileResource;
import cn.nordalix.buildingqm.ui.LoginActivity;
import cn.nordalix.buildingqm.ui.MainTabActivity;

/** Clearing all data empties the user's database and deletes the files no other user's database refers to. */
@RunWith(RobolectricTestRunner.class)
public class ClearDataJobsTest {
    /**
     * File key of the issue photo that the inspector's sync downloads; FileResourceManager
     * resolves it to a path on disk.
     */
    private static final String CRACK_PHOTO = "c3d5f968f20e795e82555aa4ad34375c";

    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    private static DaoSession db() {
        // Taken fresh at each call, so each check reads whatever session DatabaseManager holds at
        // that moment.
        return DatabaseManager.getInstance().getDaoSession();
    }

    @Test
    public void clearingKeepsOnlyTheFilesOtherUsersStillUse() throws Exception {
        // the inspector syncs on this phone: the photo of issue 3001 comes down
        AppTestSupport.loginAndSync();
        // then the repairer logs in and syncs, and signs a repair
        LoginActivity login = AppTestSupport.enterLogin("repairer", "repair123");
        // The login screen finishes only after the server accepts the account and the next
        // activity has been started.
        AppTestSupport.waitFor(login::isFinishing);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class,
                shadowOf((Activity) login).getNextStartedActivity()).setup().get();
        AppTestSupport.syncAll(main);
        File sign = new File(RuntimeEnvironment.getApplication().getFilesDir(), "repair-sign.png");
        try (FileOutputStream out = new FileOutputStream(sign)) {
            // One byte is enough to make the file exist, so its deletion can be checked.
            out.write(1);
        }
        FileResource resource = new FileResource();
        // This key is recorded only while the repairer is logged in, so no other user's database
        // refers to the file.
        resource.setFile_md5("repairsign");
        resource.setDisk_path(sign.getPath());
        FileResourceManager.getInstance().saveResource(resource);
        // The path is taken before the clear, so the check afterwards does not depend on lookups
        // into the emptied tables.
        File crack = new File(FileResourceManager.getInstance().getDiskPath(CRACK_PHOTO));
        // Ensures the repairer's sync stored tasks, so the zero counts after the clear show that
        // something was actually removed.
        assertTrue(db().getCheckTaskDao().count() > 0);

        UserPermissionManager.getInstance().clearAllData();

        assertEquals(0, db().getCheckTaskDao().count());
        assertEquals(0, db().getCheckTaskIssueDao().count());
        assertEquals(0, db().getFileResourceDao().count());
        assertFalse(sign.exists());
        // The resource table is empty for this user, yet the photo survives because the
        // inspector's data still refers to it.
        assertTrue(crack.exists());
    }
}
