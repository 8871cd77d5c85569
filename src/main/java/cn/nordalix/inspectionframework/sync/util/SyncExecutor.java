/*
 * Holds one shared pool of eight threads for sync work; getExecutor recreates the pool after a
 * shutdown, so sync work that follows a shutdown gets a fresh pool.
 */
package cn.nordalix.inspectionframework.sync.util;

import cn.nordalix.framework.util.AppConfig;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 同步时使用的任务调度类
 */
public class SyncExecutor {

    private static ExecutorService executor;

    public static synchronized ExecutorService getExecutor() {
        //创建一个重用固定线程数的线程池
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newFixedThreadPool(8);
        }
        return executor;
    }

    public static void execute(Runnable task) {
        try {
            getExecutor().submit(task);
        } catch (Exception e) {
            AppConfig.warn("线程池已关闭，无法submit");
        }
    }

    public static synchronized void shutdown() {
        if (executor != null && !executor.isShutdown()) {
            executor.shutdownNow();
        }
    }
}
