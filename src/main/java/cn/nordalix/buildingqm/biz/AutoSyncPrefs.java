/*
 * Reads and writes a per-user auto-sync-over-Wi-Fi flag in preferences through a lazily created
 * singleton, with each key suffixed by the user id from LoginPrefs.
 */
package cn.nordalix.buildingqm.biz;

import cn.nordalix.framework.util.PreferenceHelper;

public class AutoSyncPrefs {

    private static AutoSyncPrefs instance = null;
    private PreferenceHelper prefs;

    private AutoSyncPrefs() {
        prefs = PreferenceHelper.getInstance();
    }

    public static AutoSyncPrefs getInstance() {
        if (instance == null) {
            instance = new AutoSyncPrefs();
        }
        return instance;
    }

    /**
     * The id is read on every call, so user id 42 turns "auto_sync_by_wifi_" into
     * "auto_sync_by_wifi_42".
     */
    private String catInfo(String key) {
        return key + LoginPrefs.getInstance().getUserId();
    }

    public boolean isAutoSyncByWifi() {
        return prefs.getBoolean(catInfo("auto_sync_by_wifi_"), false);
    }

    public void setAutoSyncByWifi(boolean isAutoSyncByWifi) {
        prefs.putBoolean(catInfo("auto_sync_by_wifi_"), isAutoSyncByWifi);
    }
}
