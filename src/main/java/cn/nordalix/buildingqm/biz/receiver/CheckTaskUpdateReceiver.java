/*
 * Handles the alarm broadcast by starting CheckTaskUpdateService, which runs one update check and
 * sets the next alarm back to this receiver.
 */
package cn.nordalix.buildingqm.biz.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.nordalix.buildingqm.biz.service.CheckTaskUpdateService;

/**
 * 定时任务广播接收器，启动检查任务更新服务
 */
public class CheckTaskUpdateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent i = new Intent(context, CheckTaskUpdateService.class);
        context.startService(i);
    }
}
