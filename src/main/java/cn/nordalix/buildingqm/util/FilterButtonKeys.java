/*
 * Builds keys that differ per user by appending the current LoginPrefs user id to a fixed prefix,
 * so each user on the device gets separate keys.
 */
package cn.nordalix.buildingqm.util;

import cn.nordalix.buildingqm.biz.LoginPrefs;

public class FilterButtonKeys {
    public static String getFilterButtonId() {
        return "filter_btn_" + LoginPrefs.getInstance().getUserId();
    }

    public static String getAreaFilterId() {
        return "area_filter_" + LoginPrefs.getInstance().getUserId();
    }

    public static String getSyncAllButtonId() {
        return "sync_all_btn_" + LoginPrefs.getInstance().getUserId();
    }
}
