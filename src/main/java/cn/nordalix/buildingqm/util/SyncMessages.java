package cn.nordalix.buildingqm.util;

import cn.nordalix.buildingqm.BuildingApplication;
import cn.nordalix.houseqm.R;

/**
 * Texts shown while a sync runs.
 */
public class SyncMessages {

    public static String getBaseSyncMessage() {
        return BuildingApplication.getContext().getString(R.string.one_key_syncing);
    }
}
