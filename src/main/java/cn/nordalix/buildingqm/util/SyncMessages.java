/*
 * Fetches the one_key_syncing string through the application context, so callers need no Context
 * of their own.
 */
package cn.nordalix.buildingqm.util;

import cn.nordalix.inspectionframework.InspectionApplication;
import cn.nordalix.houseqm.R;

/**
 * Texts shown while a sync runs.
 */
public class SyncMessages {

    public static String getBaseSyncMessage() {
        return InspectionApplication.getContext().getString(R.string.one_key_syncing);
    }
}
