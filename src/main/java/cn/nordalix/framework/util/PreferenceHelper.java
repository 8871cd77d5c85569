/*
 * Wraps the private SharedPreferences file app_prefs behind a static instance. getInstance returns
 * null until init runs, and calling init again replaces the instance. Writes use apply, which
 * updates memory at once and writes to disk in the background.
 */
package cn.nordalix.framework.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's shared preferences; init(Context) runs once at start.
 */
public class PreferenceHelper {

    private static PreferenceHelper instance;

    private final SharedPreferences prefs;

    private PreferenceHelper(Context context) {
        prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        // The application context is kept, so the static instance holds no activity.
        instance = new PreferenceHelper(context.getApplicationContext());
    }

    public static PreferenceHelper getInstance() {
        return instance;
    }

    public String getString(String key) {
        // A missing key reads as an empty string; readString lets the caller choose another
        // default.
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String readString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void writeString(String key, String value) {
        putString(key, value);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public long getLong(String key) {
        return prefs.getLong(key, 0);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }
}
