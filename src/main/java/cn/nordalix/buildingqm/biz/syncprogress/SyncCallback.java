package cn.nordalix.buildingqm.biz.syncprogress;

import cn.nordalix.buildingqm.biz.sync.model.TaskSyncState;
import cn.nordalix.buildingqm.db.model.CheckTask;

import java.util.List;
import java.util.Map;

/**
 * Receives events from SyncController. onProgress carries a status code: 0 or 1 from
 * notifyBaseStatus, 2 or 3 from updateCallbackStatus. Base-data and task events arrive through
 * separate methods.
 */
public interface SyncCallback {
    /**
     * 在停止同步、任务同步出错或结束后调用
     */
    void onSyncStopped();

    /**
     * 通知同步状态
     */
    void onProgress(int syncAllProgress);

    /**
     * 基础数据同步出错
     */
    void onError(Throwable throwable);

    /**
     * 指定任务同步失败
     *
     * @param tasks 同步任务列表
     * @param isSyncAll 是否是全部同步
     * @param error 错误信息
     */
    void onTasksFailed(List<CheckTask> tasks, boolean isSyncAll, Throwable error);

    /**
     * 任务同步进度
     *
     * @param progressMap 各任务的同步状态
     */
    void onTaskProgress(Map<Long, TaskSyncState> progressMap);

    /**
     * 基础数据同步结束
     *
     * @param isPaused 是否是暂停
     */
    void onFinish(boolean isPaused);

    /**
     * 通知基础数据同步开始
     */
    void onSyncBegin();

    /**
     * 基础数据同步进度
     */
    void onSingleProgress(int singleProgress);

    /**
     * 通知任务同步结束
     *
     * @param isPaused 是否是暂停
     */
    void onEnd(boolean isPaused);

    /**
     * 通知网络太差
     */
    void onNetworkSlow();
}
