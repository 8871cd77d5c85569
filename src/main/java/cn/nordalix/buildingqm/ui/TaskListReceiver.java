package cn.nordalix.buildingqm.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.nordalix.framework.util.AppConfig;

/**
 * Refreshes the task list on each broadcast. It is ignored while MainTabActivity has no
 * tabListener set.
 */
public class TaskListReceiver extends BroadcastReceiver {
    final MainTabActivity this$0;

    public TaskListReceiver(MainTabActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AppConfig.log("接收到更新TaskList广播");
        if (this.this$0.tabListener != null) {
            this.this$0.tabListener.refreshList();
        }
    }
}
