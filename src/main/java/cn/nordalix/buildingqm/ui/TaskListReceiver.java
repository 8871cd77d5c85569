/*
 * Broadcast receiver that, on any intent, logs and asks the owning MainTabActivity's tabListener
 * to refresh its list.
 */
package cn.nordalix.buildingqm.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.nordalix.framework.util.AppConfig;

public class TaskListReceiver extends BroadcastReceiver {
    final MainTabActivity outer;

    public TaskListReceiver(MainTabActivity activity) {
        this.outer = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AppConfig.log("接收到更新TaskList广播");
        // tabListener may be null, in which case the broadcast is only logged.
        if (this.outer.tabListener != null) {
            this.outer.tabListener.refreshList();
        }
    }
}
