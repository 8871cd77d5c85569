package cn.nordalix.buildingqm.biz.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.nordalix.buildingqm.biz.sync.AutoUpdateSyncManager;
import cn.nordalix.buildingqm.biz.sync.BaseDataSyncManager;
import cn.nordalix.buildingqm.biz.sync.TaskSyncManager;
import cn.nordalix.framework.util.NetworkUtils;

public class SyncWifiReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Any change resumes a paused base-data sync first. Task sync is resumed only when base
        // sync is not paused. A stopped sync is no longer running, so paused alone tells which one
        // to resume. On Wi-Fi connect, the auto-update sync is scheduled after that, so it finds a
        // resumed base-data sync running.
        if (BaseDataSyncManager.getInstance().isPaused()) {
            BaseDataSyncManager.getInstance().resumeSync();

        } else if (TaskSyncManager.getInstance().isPaused()) {
            TaskSyncManager.getInstance().resumeSync();

        }
        if (NetworkUtils.isWifiConnected(context)) {
            AutoUpdateSyncManager.getInstance().scheduleTask();
        }
    }
}
