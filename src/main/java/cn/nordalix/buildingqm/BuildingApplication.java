/*
 * Application entry point that wires up process-wide services and caches the device ID. onCreate
 * records the application context first. Then, only outside the LeakCanary analyzer process, it
 * sets up preferences, the database, push registration and the API base URL, so none of these are
 * set up here in the analyzer process. getAppDeviceId depends on that preference setup having run.
 */
package cn.nordalix.buildingqm;

import android.content.Context;
import android.text.TextUtils;

import cn.nordalix.buildingqm.biz.sync.api.BuildingApiService;
import cn.nordalix.buildingqm.db.DatabaseManager;
import cn.nordalix.buildingqm.ui.LoginActivity;
import cn.nordalix.framework.util.AppConfig;
import cn.nordalix.framework.util.AppUtils;
import cn.nordalix.framework.util.PreferenceHelper;
import cn.nordalix.inspectionframework.InspectionApplication;
import cn.nordalix.inspectionframework.utils.push.PushManager;
import cn.nordalix.inspectionframework.utils.push.config.UmengConfig;
import cn.nordalix.inspectionframework.utils.push.xiaomi.MiPushConfig;

import com.squareup.leakcanary.LeakCanary;

public class BuildingApplication extends InspectionApplication {

    private static String deviceId = "";
    // Set when a screen asks MainTabActivity for a refresh; nothing reads it.
    private static long refreshTime;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored in the inherited static field that getAppDeviceId() and AppConstants read.
        context = getApplicationContext();

        AppConfig.setDebugMode(false);
        if (!LeakCanary.isInAnalyzerProcess(this)) {
            LeakCanary.install(this);

            PreferenceHelper.init(getApplicationContext());
            DatabaseManager.initializeInstance(getApplicationContext());

            // The push configuration is set before getInstance is asked to register.
            PushManager.setConfig(new MiPushConfig("YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY"),
                    new UmengConfig("cn.nordalix.buildingqm"),
                    LoginActivity.class.getName());
            PushManager.getInstance(getApplicationContext()).registerPush();

            // The base URL comes from the houseqm.server system property when it is set, otherwise
            // from the built-in default.
            BuildingApiService.init(System.getProperty("houseqm.server", "https://server.example"));
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * Resolves the ID lazily: first the memory cache, then the stored preference, then the
     * platform lookup, and it writes the result back so later launches reuse it. An empty result
     * is not treated as cached, so each call retries both lookups.
     */
    public static String getAppDeviceId() {
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = PreferenceHelper.getInstance().getString("DEVICE_ID");
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = AppUtils.getDeviceId(context);
            }
            PreferenceHelper.getInstance().putString("DEVICE_ID", deviceId);
        }
        return deviceId;
    }

    public static void setRefreshTime(long time) {
        refreshTime = time;
    }
}
