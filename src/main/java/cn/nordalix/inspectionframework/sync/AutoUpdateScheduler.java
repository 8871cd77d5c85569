package cn.nordalix.inspectionframework.sync;

import cn.nordalix.framework.util.AppConfig;

import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 按固定间隔重复执行自动更新任务
 */
public abstract class AutoUpdateScheduler {
    private TimerTask task;
    private ScheduledExecutorService executor;
    private ScheduledFuture<?> scheduled;

    /**
     * Creates a new single-thread executor on each call; the task runs at once, then again
     * intervalSeconds after each run ends.
     */
    protected void start(TimerTask task) {
        AppConfig.info("AutoUpdate_ register auto update");
        this.task = task;
        executor = Executors.newScheduledThreadPool(1);
        scheduleTask();
    }

    public void stop() {
        if (executor != null && !executor.isShutdown()) {
            // shutdownNow interrupts a running task; afterwards scheduleTask does nothing until
            // start is called again.
            executor.shutdownNow();
        }
        AppConfig.info("AutoUpdate_ unregister auto update");
    }

    public void scheduleTask() {
        long intervalSecon = this.getIntervalSeconds();
        TimeUnit unit = TimeUnit.SECONDS;
        if (executor != null && !executor.isShutdown()) {
            // Fixed delay, not fixed rate: a 60 second interval and a 5 second run start runs
            // about 65 seconds apart. A repeated call restarts the one schedule rather than adding
            // another.
            if (scheduled != null) {
                scheduled.cancel(false);
            }
            scheduled = executor.scheduleWithFixedDelay(task, 0, intervalSecon, unit);
        }
    }

    /**
     * 两次运行之间的间隔（秒）
     */
    protected abstract long getIntervalSeconds();
}
