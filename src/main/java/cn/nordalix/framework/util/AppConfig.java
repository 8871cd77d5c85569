/*
 * Holds process-wide static settings and sends every log call, under one tag, to one of four
 * android.util.Log levels. Toasts use the application context, so they can be shown without an
 * Activity.
 */
package cn.nordalix.framework.util;

import android.util.Log;
import android.widget.Toast;

import cn.nordalix.inspectionframework.InspectionApplication;

/**
 * App-wide settings and the log. Debug and info lines are written only in debug mode; warnings
 * and errors always.
 */
public class AppConfig {

    private static final String TAG = "houseqm";

    /**
     * Starts true, so info and debug lines are written until setDebugMode(false) is called.
     */
    private static boolean debugMode = true;
    private static String token;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void setToken(String newToken) {
        token = newToken;
    }

    /**
     * Alias of info; the other wrappers in this class likewise only forward to info, debug or
     * error.
     */
    public static void log(String msg) {
        info(msg);
    }

    public static void logInfo(String msg) {
        info(msg);
    }

    public static void info(String msg) {
        if (debugMode) {
            // String.valueOf writes a null message as the text "null".
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void logDebug(String msg) {
        debug(msg);
    }

    public static void debug(String msg) {
        if (debugMode) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void warn(String msg) {
        // Unlike info and debug, this ignores debugMode, so warnings still reach the log after
        // setDebugMode(false).
        Log.w(TAG, String.valueOf(msg));
    }

    public static void logError(String msg) {
        error(msg);
    }

    public static void logException(String msg) {
        error(msg);
    }

    public static void e(String msg) {
        error(msg);
    }

    public static void reportError(String msg) {
        error(msg);
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void showToast(String msg) {
        Toast.makeText(InspectionApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
