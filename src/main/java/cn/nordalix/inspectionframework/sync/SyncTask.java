package cn.nordalix.inspectionframework.sync;

import android.content.Context;
import android.os.Bundle;

import cn.nordalix.framework.util.AppConfig;
import cn.nordalix.inspectionframework.InspectionApplication;
import cn.nordalix.inspectionframework.sync.download.DownloadCanceller;
import cn.nordalix.inspectionframework.sync.util.SyncErrorHelper;
import cn.nordalix.inspectionframework.sync.util.SyncException;
import cn.nordalix.inspectionframework.sync.util.SyncExecutor;

import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

/**
 * Shared state of one sync run: running flag, heartbeat, per-task retry counts, and a result
 * stream of Bundles keyed BEGIN, END, ERROR or NETWORK_SLOW.
 */
public abstract class SyncTask {
    //SyncTask维护了同步过程的共有属性
    public static Context appContext;
    private boolean running = false;
    // Set when a run is stopped or cancelled, cleared when the next run starts.
    private boolean paused = false;
    // A run was started and not stopped; stays set after the run ends on its own.
    private boolean active = false;
    protected rx.subjects.PublishSubject<Bundle> resultSubject = rx.subjects.PublishSubject.create();
    protected boolean finished = false;
    private Timer heartbeatTimer;
    long lastActiveTime;
    long lastSlowNoticeTime;
    private ExecutorService executor;
    // The latch the current step waits on: stepLatch in the base-data sync, requestLatch in the
    // task sync.
    public CountDownLatch stepLatch;
    public CountDownLatch requestLatch;
    private ConcurrentMap<Integer, Integer> retryCounts;

    protected void markRunning() {
        this.running = true;
    }

    protected void markStopped() {
        this.running = false;
    }

    public boolean isRunning() {
        return this.running;
    }

    public void startSync() {
        AppConfig.info("开始同步................................");
        // Must be marked running before the heartbeat starts, because its first tick runs
        // immediately and would stop the timer otherwise.
        this.markRunning();
        this.paused = false;
        this.active = true;
        this.finished = false;
        this.startHeartbeat();
        appContext = InspectionApplication.getContext();
        executor = SyncExecutor.getExecutor();
        // Retry counts start fresh for every run; before startSync, retryOnError does nothing
        // because running is false.
        retryCounts = new ConcurrentHashMap<>();
        Bundle bundle = new Bundle();
        bundle.putBoolean("BEGIN", true);
        this.publish(bundle);
    }

    //接口catch异常后可以调用该方法进行重试
    public void retryOnError(int taskId, Throwable error) {
        // Calls that arrive after release are ignored.
        if (this.isRunning()) {
            Integer integer = this.retryCounts.get(taskId);
            if (integer == null) {
                integer = 1;
                this.retryCounts.put(taskId, integer);
            } else {
                ++integer;
                this.retryCounts.put(taskId, integer);
            }
            //重试次数大于3则结束同步
            if (integer > 3) {
                this.finishWithError(SyncErrorHelper.toSyncException(taskId, error));
            } else {
                new Thread(new RetryTask(this, taskId, integer)).start();
            }
        }
    }

    /**
     * Stops the heartbeat, clears running, interrupts any download thread and shuts down the
     * shared pool; SyncExecutor.getExecutor builds a new pool for the next run.
     */
    public void release() {
        this.stopHeartbeat();
        this.markStopped();
        DownloadCanceller.cancel();
        SyncExecutor.shutdown();
    }

    //成功调用
    public final void finishSuccess() {
        AppConfig.info("同步成功");
        // The hook runs while still marked running; END is published only after resources are
        // released.
        onSyncSuccess();
        this.release();
        this.finished = true;
        Bundle bundle = new Bundle();
        bundle.putBoolean("END", true);
        this.publish(bundle);
    }

    //失败调用
    public final void finishWithError(SyncException e) {
        // Same order as on success: hook, release, then an ERROR bundle through sendError.
        onSyncFailed(e);
        this.release();
        this.finished = true;
        AppConfig.error("同步失败,原因："+ e.toString());
        if (e.getException() != null) {
            e.getException().printStackTrace();
        }
        this.sendError(e);
    }

    protected void onSyncSuccess() {
    }

    protected void onSyncFailed(SyncException e) {
    }

    public void publish(Bundle bundle) {
        this.resultSubject.onNext(bundle);
    }

    protected void sendError(SyncException e) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("ERROR", e);
        this.publish(bundle);
    }

    protected abstract void onRetry(int taskId, int count);

    protected void startHeartbeat() {
        //创建新的定时器Timer实例，并自动启动
        this.updateLastActiveTime();
        HeartbeatTask task = new HeartbeatTask(this);
        this.heartbeatTimer = new Timer(true);
        //指定任务，延迟时间和循环时间
        this.heartbeatTimer.schedule(task, 0L, 3000L);
    }

    //记录最近一次活动时间；心跳每3秒检查一次，超过120秒未更新则认为接口超时
    public void updateLastActiveTime() {
        this.lastActiveTime = System.currentTimeMillis();
    }

    //停止心跳
    protected void stopHeartbeat() {
        if (this.heartbeatTimer != null) {
            this.heartbeatTimer.cancel();
        }
    }

    protected abstract void onHeartbeatTimeout();

    public ExecutorService getExecutor() {
        return this.executor;
    }

    public rx.subjects.PublishSubject<Bundle> getResultSubject() {
        return this.resultSubject;
    }

    /**
     * 当不知道什么错误导致同步失败时，可调用此方法
     */
    public void failWithDefaultError() {
        this.finishWithError(new SyncException("E208"));
    }

    public boolean isFinished() {
        return this.finished;
    }

    public boolean isPaused() {
        return this.paused;
    }

    public boolean isActive() {
        return this.active;
    }

    /**
     * Stops a running sync where it is: releases it and publishes END, which listeners read as a
     * pause because isPaused() is now true. Does nothing when no sync runs.
     */
    public void stop() {
        if (!this.isRunning()) {
            return;
        }
        AppConfig.info("同步暂停");
        this.paused = true;
        this.active = false;
        this.release();
        Bundle bundle = new Bundle();
        bundle.putBoolean("END", true);
        this.publish(bundle);
    }

    public void cancel() {
        this.stop();
    }

    /**
     * Starts a paused run again from its beginning, with the arguments it was started with.
     */
    public void resumeSync() {
        if (this.paused && !this.isRunning()) {
            this.paused = false;
            this.restartSync();
        }
    }

    /**
     * Starts the last run again; each kind of sync knows its own arguments.
     */
    protected abstract void restartSync();
}
