package cn.nordalix.buildingqm.biz.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import cn.nordalix.buildingqm.AppTestSupport;
import cn.nordalix.buildingqm.ui.MainTabActivity;
import cn.nordalix.houseqm.R;

/**
 * The module move check when the main screen opens. The server's module table tells versions
 * below 200 that the module has moved and versions below 240 that it is about to.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleUpdateJobsTest {
    private static SyncJobHost server;
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void server() throws Exception {
        server = SyncJobHost.start();
    }

    /** Opens the main screen with the app installed at version. */
    private MainTabActivity mainScreenAt(int version) {
        Intent next = AppTestSupport.login();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = version;
        server.paths.clear();
        return Robolectric.buildActivity(MainTabActivity.class, next).setup().get();
    }

    private static DialogFragment moveDialog(MainTabActivity main) {
        return (DialogFragment) main.getFragmentManager().findFragmentByTag("move");
    }

    /** The arguments of the move dialog that the main screen at version shows. */
    private Bundle moveDialogAt(int version) {
        MainTabActivity main = mainScreenAt(version);
        AppTestSupport.waitFor(() -> moveDialog(main) != null);
        return moveDialog(main).getArguments();
    }

    @Test
    public void aMovedModuleAsksToInstallTheNewApp() {
        Bundle dialog = moveDialogAt(150);

        assertEquals(app.getString(R.string.move_title), dialog.getString("param1"));
        assertEquals(app.getString(R.string.move_msg3), dialog.getString("param2"));
        assertEquals("https://download.example/houseqm3.apk", dialog.getString("url"));
    }

    @Test
    public void aModuleAboutToMoveShowsTheServersNotice() {
        Bundle dialog = moveDialogAt(230);

        assertEquals("House QM moves to its new app soon. Install it now?", dialog.getString("param2"));
    }

    @Test
    public void theCurrentVersionIsToldNothing() throws Exception {
        MainTabActivity main = mainScreenAt(245);
        AppTestSupport.waitFor(() -> server.count("/v3/api/common/module_update_notice/") > 0);
        // the notice's answer is handled on the main thread once it is back
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();

        assertNull(moveDialog(main));
    }
}
