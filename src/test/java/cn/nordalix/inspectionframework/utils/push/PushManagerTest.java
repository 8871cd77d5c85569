/*
 * Checks that PushManager picks its push service by the reported device maker and drives that
 * service through register, enable and unregister. Setup clears the cached instance by reflection
 * and installs the MiPush and Umeng configs plus an activity class name, so each test chooses
 * anew. A maker other than Xiaomi is expected to use Umeng, whose state is read back from the
 * umeng_push shared preferences. A Xiaomi maker is expected to use MiPush, checked through
 * MiPushClient's registration id and account list.
 */
package cn.nordalix.inspectionframework.utils.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import com.xiaomi.mipush.sdk.MiPushClient;

import cn.nordalix.inspectionframework.utils.push.config.UmengConfig;
import cn.nordalix.inspectionframework.utils.push.xiaomi.MiPushConfig;

/**
 * Both tests share the application context, and only the manufacturer set inside each test
 * differs.
 */
@RunWith(RobolectricTestRunner.class)
public class PushManagerTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // the service is chosen once per process: start each test afresh
        ReflectionHelpers.setStaticField(PushManager.class, "instance", null);
        // The configuration is installed after the reset and before any getInstance call.
        PushManager.setConfig(new MiPushConfig("id", "key"), new UmengConfig("cn.nordalix.buildingqm"),
                "cn.nordalix.buildingqm.ui.LoginActivity");
    }

    @Test
    public void otherPhonesUseUmengWithTheUserAlias() {
        // The manufacturer must be set before getInstance, because that is when the service is
        // chosen.
        ShadowBuild.setManufacturer("Google");
        PushManager push = PushManager.getInstance(app);
        SharedPreferences umeng = app.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);

        push.registerPush();
        // User id 42 is expected to become the alias user_id_42.
        push.enablePush(42);

        assertNotNull(umeng.getString("device_token", null));
        assertTrue(umeng.getBoolean("enabled", false));
        assertEquals("user_id_42", umeng.getString("alias_user_id", null));

        push.unregisterPush();

        // The default of true means a missing key would fail here, so unregistering must write
        // false.
        assertFalse(umeng.getBoolean("enabled", true));
        assertNull(umeng.getString("alias_user_id", null));
    }

    @Test
    public void miuiPhonesUseMiPushAndBindTheAccountOnceRegistered() {
        ShadowBuild.setManufacturer("Xiaomi");
        PushManager push = PushManager.getInstance(app);

        push.enablePush(7);
        // The MiPush work is expected to finish on the main looper, so it is idled before reading
        // the registration and account.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(MiPushClient.getRegId(app));
        assertEquals(Collections.singletonList("user_id_7"), MiPushClient.getAllUserAccount(app));

        push.unregisterPush();
        shadowOf(Looper.getMainLooper()).idle();

        // After unregistering, both the registration id and the bound account are expected to be
        // cleared.
        assertNull(MiPushClient.getRegId(app));
        assertTrue(MiPushClient.getAllUserAccount(app).isEmpty());
    }
}
