package cn.nordalix.buildingqm;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.nordalix.buildingqm.ui.MainTabActivity;

@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    @Test
    public void goodAccountReachesTheMainScreen() {
        Intent next = AppTestSupport.login();
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
    }
}
