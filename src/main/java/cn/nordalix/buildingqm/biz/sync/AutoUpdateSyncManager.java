/*
 * Starts base data syncs on a timer every 300 seconds while bound. bind starts the timer with
 * AutoUpdateTimerTask, subscribes to sync results through AutoUpdateSubscriptionTask and registers
 * the Wi-Fi receiver, and stop undoes all three. Each tick and each scheduleTask call first passes
 * canAutoUpdate. That check needs the Wi-Fi setting on, a Wi-Fi connection and no base data sync
 * running. An error found in a result bundle posts a hint toast to the main thread.
 */
package cn.nordalix.buildingqm.biz.sync;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;

import cn.nordalix.buildingqm.biz.AutoSyncPrefs;
import cn.nordalix.buildingqm.biz.receiver.SyncWifiReceiver;
import cn.nordalix.buildingqm.biz.sync.photo.SubscriptionTask;
import cn.nordalix.framework.util.AppConfig;
import cn.nordalix.framework.util.NetworkUtils;
import cn.nordalix.inspectionframework.sync.AutoUpdateScheduler;
import cn.nordalix.inspectionframework.sync.util.SyncException;

import java.util.TimerTask;

public class AutoUpdateSyncManager extends AutoUpdateScheduler {
    private static AutoUpdateSyncManager instance;
    private SubscriptionTask syncBinding;
    /**
     * Set by bind. canAutoUpdate, showSyncError, stop and the hint toast all read it, so bind must
     * run before any of them.
     */
    Context context;
    // Connectivity changes reach only receivers registered at runtime since API 24, so the one
    // that reschedules the sync on Wi-Fi is registered while auto sync is bound.
    private SyncWifiReceiver wifiReceiver;

    /**
     * Created once with the manager, and the same task object is handed to start on every bind.
     */
    private TimerTask autoUpdateTask = new AutoUpdateTimerTask(this);

    private AutoUpdateSyncManager() {
    }

    public static AutoUpdateSyncManager getInstance() {
        if (instance == null) {
            instance = new AutoUpdateSyncManager();
        }
        return instance;
    }

    public void bind(Context context) {
        this.context = context;
        super.start(autoUpdateTask);
        AppConfig.logInfo("AutoUpdate_ bind sync");
        syncBinding = new AutoUpdateSubscriptionTask(this);
        syncBinding.execute();
        // The null check keeps a second bind from registering a second receiver. stop clears the
        // field, so the next bind registers again.
        if (wifiReceiver == null) {
            wifiReceiver = new SyncWifiReceiver();
            context.registerReceiver(wifiReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    @Override
    public void stop() {
        super.stop();
        AppConfig.logInfo("AutoUpdate_ unbind sync");
        if (syncBinding != null) {
            syncBinding.unsubscribe();
            syncBinding = null;
        }
        if (wifiReceiver != null) {
            context.unregisterReceiver(wifiReceiver);
            wifiReceiver = null;
        }
    }

    @Override
    public void scheduleTask() {
        // Skips scheduling unless the auto update conditions hold right now.
        if (canAutoUpdate()) {
            super.scheduleTask();
        }
    }

    final boolean canAutoUpdate() {
        // The first failing check is logged and returns false. The method returns true only when
        // all three pass.
        if (!AutoSyncPrefs.getInstance().isAutoSyncByWifi()) {
            AppConfig.logInfo("AutoUpdate_ not open setting");
            return false;
        }

        if (!NetworkUtils.isWifiConnected(context)) {
            AppConfig.logInfo("AutoUpdate_ no wifi");
            return false;
        }

        if (BaseDataSyncManager.getInstance().isRunning()) {
            AppConfig.logInfo("AutoUpdate_ BaseDataSyncManager is running");
            return false;
        }

        return true;
    }

    void showSyncError(Bundle bundle) {
        // The bundle's ERROR entry must hold a SyncException or be absent. A bundle without it
        // shows nothing and logs nothing.
        SyncException exception = (SyncException) bundle.getSerializable("ERROR");
        if (exception != null) {
            // A toast must be shown on the main thread, so the runnable goes to a Handler built on
            // the main looper.
            new Handler(context.getMainLooper()).post(new ShowHandSyncHintRunnable(this));
            AppConfig.logError("AutoUpdate_ error:" + exception.getMessage());
        }
    }

    @Override
    protected long getIntervalSeconds() {
        return 300;
    }
}
