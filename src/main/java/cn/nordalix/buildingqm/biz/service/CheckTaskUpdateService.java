/*
 * Runs one task-update check per start and sets a one-shot alarm for the next start, giving a
 * five-minute polling loop: the alarm fires CheckTaskUpdateReceiver, which starts this service
 * again. The check is skipped while base-data or task sync is running or the network is
 * unavailable, and in those cases no new alarm is set. A true result from TaskUpdateChecker is
 * announced with an in-process local broadcast. Destroying the service cancels the alarm it last
 * set.
 */
package cn.nordalix.buildingqm.biz.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import cn.nordalix.buildingqm.biz.receiver.CheckTaskUpdateReceiver;
import cn.nordalix.buildingqm.biz.sync.BaseDataSyncManager;
import cn.nordalix.buildingqm.biz.sync.TaskSyncManager;
import cn.nordalix.buildingqm.biz.sync.TaskUpdateChecker;
import cn.nordalix.framework.util.AppConfig;
import cn.nordalix.framework.util.NetworkUtils;

/**
 * 检查任务更新服务，周期性启动的服务
 */
public class CheckTaskUpdateService extends Service {
    private AlarmManager alarmManager;
    private PendingIntent alarmIntent;
    /**
     * 300000 ms, that is five minutes, between checks.
     */
    private final int intervalMillis = 1000 * 60 * 5;

    public CheckTaskUpdateService() {}

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig.log("CheckTaskUpdateService服务创建");
    }

    final void sendUpdateBroadcast() {
        LocalBroadcastManager.getInstance(getApplicationContext())
                .sendBroadcast(new Intent("cn.nordalix.buildingqm.UpdateTaskListLocalReceiver"));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppConfig.log("CheckTaskUpdateService服务开始");
        // With a sync running or no network, no alarm is set here, so polling resumes only if
        // something else starts the service again.
        if (!BaseDataSyncManager.getInstance().isRunning()
                && !TaskSyncManager.getInstance().isRunning()) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                // checkTaskUpdate runs on its own thread, off the main thread that calls
                // onStartCommand, and the broadcast is sent from that worker thread.
                Thread checkTaskUpdateUnfinishedThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        TaskUpdateChecker taskUpdateChecker = new TaskUpdateChecker();
                        boolean checkResult = taskUpdateChecker.checkTaskUpdate();
                        if (checkResult) {
                            sendUpdateBroadcast();
                        } else {
                            AppConfig.log("CheckTaskUpdateService没有新的更新");
                        }
                    }
                });
                checkTaskUpdateUnfinishedThread.start();

                alarmManager = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
                long systemMillis = System.currentTimeMillis();
                // Absolute wall-clock time five minutes ahead, which is the time base the
                // RTC_WAKEUP type below expects.
                long elapsedMillis = systemMillis + intervalMillis;
                Intent checkTaskUpdateAlarmIntent = new Intent(this, CheckTaskUpdateReceiver.class);
                // Request code 0 and an identical intent give the same PendingIntent each time, so
                // each set replaces the earlier pending alarm instead of adding another.
                alarmIntent = PendingIntent.getBroadcast(this, 0, checkTaskUpdateAlarmIntent, 0);
                alarmManager.set(AlarmManager.RTC_WAKEUP, elapsedMillis, alarmIntent);
            } else {
                AppConfig.log("CheckTaskUpdateService网络不可用");
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (alarmManager != null) {
            alarmManager.cancel(alarmIntent);
        }

        AppConfig.log("CheckTaskUpdateService服务销毁");
    }
}
