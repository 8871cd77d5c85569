/*
 * Application subclass exposing a static context and a server clock offset.
 */
package cn.nordalix.inspectionframework;

import android.app.Application;
import android.content.Context;

public class InspectionApplication extends Application {

    protected static Context context;

    public static Context getContext() {
        return context;
    }

    private static long timeOffset = 0;

    public static long getTimeOffset() {
        return timeOffset;
    }

    public static void setServerTime(long serverTime) {
        // With a server 1000 ms ahead, the offset is 1000; adding it to the device time gives
        // server time.
        timeOffset = serverTime - System.currentTimeMillis();
    }

}
