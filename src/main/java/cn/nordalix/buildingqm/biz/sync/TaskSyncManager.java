/*
 * Runs the per-task synchronisation as a singleton on a background thread, walking the given check
 * tasks one at a time. For each task it uploads pending task and acceptance-report data, fetches
 * fresh copies, then moves photos both ways, publishing progress and issue-change bundles on the
 * inherited result subject. The mutable fields, above all currentTask, progressMap and
 * requestLatch, are shared by the sync thread, the Rx callbacks and the two photo threads. Every
 * step therefore reads currentTask as the task now being processed. Fetch failures go through
 * retryOnError, which calls back into onRetry to rerun the step, and restartSync replays the whole
 * run with the stored arguments.
 */
package cn.nordalix.buildingqm.biz.sync;

import android.os.Bundle;
import android.text.TextUtils;

import cn.nordalix.buildingqm.biz.data.CheckTaskManager;
import cn.nordalix.buildingqm.biz.data.CustomLogManager;
import cn.nordalix.buildingqm.biz.data.IssueManager;
import cn.nordalix.buildingqm.biz.sync.model.TaskSyncState;
import cn.nordalix.buildingqm.biz.sync.photo.AcceptanceUploadTask;
import cn.nordalix.buildingqm.biz.sync.photo.CheckTaskUploadTask;
import cn.nordalix.buildingqm.biz.sync.photo.LogUploadTask;
import cn.nordalix.buildingqm.biz.sync.photo.PhotoDownloader;
import cn.nordalix.buildingqm.biz.sync.photo.PhotoUploader;
import cn.nordalix.buildingqm.biz.sync.task.CheckTaskDetailSyncObservable;
import cn.nordalix.buildingqm.biz.sync.task.RepossessionInfoSync;
import cn.nordalix.buildingqm.db.model.Area;
import cn.nordalix.buildingqm.db.model.CheckTask;
import cn.nordalix.framework.http.callback.ErrorCallback;
import cn.nordalix.framework.http.callback.ResultCallback;
import cn.nordalix.framework.http.callback.ValueCallback;
import cn.nordalix.framework.http.callback.VoidCallback;
import cn.nordalix.framework.util.AppConfig;
import cn.nordalix.framework.util.JsonUtils;
import cn.nordalix.inspectionframework.FeatureFlags;
import cn.nordalix.inspectionframework.sync.retry.RetryCounter;
import cn.nordalix.inspectionframework.sync.util.SyncException;
import cn.nordalix.inspectionframework.sync.util.SyncExecutor;
import cn.nordalix.inspectionframework.utils.TimeCalibration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public class TaskSyncManager extends LogUploadTask {

    /**
     * Created lazily by getInstance and reused afterwards; the photo threads hand this same
     * instance to their uploader and downloader.
     */
    static TaskSyncManager instance;
    /**
     * Set at the start of each loop iteration; updateProgress, the fetch steps and onRetry all act
     * on whichever task it currently holds.
     */
    CheckTask currentTask;
    private boolean syncAll;
    /**
     * Maps task id to progress state on a scale where 100000 means done. It is rebuilt by each
     * startSync call and serialised whole into every progress bundle.
     */
    private Map<Long, TaskSyncState> progressMap;
    private List<CheckTask> tasks;
    private Area area;
    /**
     * Raised when any task's detail fetch returns a non-empty change string, and reported once
     * after the last task.
     */
    boolean hasIssueChange;
    boolean downloadPhoto;

    private TaskSyncManager() {
        // no-op
    }

    public static TaskSyncManager getInstance() {
        if (instance == null)
            instance = new TaskSyncManager();
        return instance;
    }

    /**
     * Refuses to start, returning null, while this manager or the base-data sync is running.
     * Otherwise it stores the arguments for restartSync, resets progress and the change flag, and
     * calls the inherited no-argument startSync. It then seeds a zero-progress entry per task and
     * runs syncTasks on a new thread, so the caller gets the subject back at once. Tasks are
     * marked stoppable only in sync-all mode.
     */
    public rx.subjects.PublishSubject<Bundle> startSync(final List<CheckTask> taskList, Area targetArea, boolean isSyncAll, boolean downloadPhoto) {
        if (isRunning() || BaseDataSyncManager.getInstance().isRunning()) {
            AppConfig.info("已经在同步中");
            return null;
        }

        this.syncAll = isSyncAll;
        this.downloadPhoto = downloadPhoto;
        this.tasks = taskList;
        this.area = targetArea;

        this.progressMap = new HashMap<>();
        hasIssueChange = false;

        startSync();

        for (CheckTask task : taskList) {
            TaskSyncState taskSyncState = new TaskSyncState();
            taskSyncState.setTaskId(task.getId());
            taskSyncState.setProgress(0);
            taskSyncState.setStoppable(isSyncAll);
            progressMap.put(task.getId(), taskSyncState);
        }

        (new Thread(new Runnable() {
            @Override
            public void run() {
                syncTasks(taskList);
            }
        })).start();

        return resultSubject;
    }

    private void syncTasks(List<CheckTask> taskList) {
        // Sized to the task count and counted down once per finished task inside this same loop.
        CountDownLatch all = new CountDownLatch(taskList.size());

        for (CheckTask task : taskList) {
            currentTask = task;

            // Adds 0.01, i.e. 1000 units on the 100000 scale, to mark the task as started.
            updateProgress(0.01F);
            //2个子线程执行
            requestLatch = new CountDownLatch(2);
            // 上传待同步的检查项
            uploadCheckTask();
            // 上传待同步的验房报告数据
            uploadAcceptanceReport();

            try {
                // Blocks until both the task-detail fetch and the acceptance-report fetch have
                // counted requestLatch down. When an upload step returns false, its count is left
                // to the retry path that reruns that step.
                requestLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            if (FeatureFlags.enableMock) {
            }

            // Runs after both data fetches and blocks until both photo threads finish.
            syncImagesConcurrently();

            // A stop or error during the task ends the thread here, without marking the task
            // synced and without calling finishSuccess.
            if (!isRunning()) {
                return;
            }

            // Task bookkeeping is updated only for a whole-task sync; an area-limited sync leaves
            // the need-update flag, issue timestamp and last sync time unchanged.
            if (area == null) {
                //更新任务更新状态（同步结束，设置无更新）
                CheckTaskManager.getInstance().setNeedUpdate(currentTask, false);
                //设置任务曾经更新过
                CheckTaskManager.getInstance().setHadUpdate(currentTask, true);
                // 保存最新更新时间
                Long lastModify = IssueManager.getInstance().getLatestUpdated(currentTask.getId());
                CheckTaskManager.getInstance().setLastModifyIssueTime(currentTask, lastModify);
                // 更新最新同步时间
                CheckTaskManager.getInstance().setLastSyncTime(currentTask, TimeCalibration.getCalibratedTime());
            }

            all.countDown();
            // A delta of 1 becomes exactly 100000, which sets the task to complete rather than
            // adding to its progress.
            updateProgress(1);
            CustomLogManager.getInstance().report("同步环节", "同步任务", "同步[" + task.getName() + "]数据成功");
        }

        try {
            all.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Publishes one SYNC_ISSUE_CHANGE bundle for the whole run, after every task, on top of
        // the per-task TASK_ISSUE_CHANGE bundles.
        if (hasIssueChange) {
            Bundle result = new Bundle();
            result.putBoolean("SYNC_ISSUE_CHANGE", hasIssueChange);

            publish(result);
        }

        finishSuccess();
    }

    /**
     * Fetches the server copy of the task details only after uploadAll succeeds, adding 0.1 (10000
     * units) between the two steps.
     */
    private void uploadCheckTask() {
        // 优先上传待同步的任务详情
        if (!new CheckTaskUploadTask(this, currentTask, area).uploadAll()) {
            // its retry uploads again and then fetches
            return;
        }

        updateProgress(0.1F);

        // 任务详情同步
        fetchCheckTaskDetail();
    }

    private void fetchCheckTaskDetail() {
        AppConfig.info(currentTask.getName() + " 开始同步检查任务详情");

        // The observable runs on the inherited executor; it is built before the running check, but
        // nothing executes until subscribe is called.
        rx.Observable observable = rx.Observable.create(new CheckTaskDetailSyncObservable(this, currentTask)).subscribeOn(rx.schedulers.Schedulers.from(getExecutor()));
        // If syncing has stopped, this returns before subscribing. Neither callback then runs, so
        // requestLatch is counted down here.
        if (!isRunning()) {
            requestLatch.countDown();
            return;
        }

        observable.subscribe(new ResultCallback<String>() {
            @Override
            public void call(String s) {
                // 检查项发生变更
                if (!TextUtils.isEmpty(s)) {
                    // A non-empty result means issues changed: it is published as
                    // TASK_ISSUE_CHANGE and also raises hasIssueChange for the final bundle.
                    hasIssueChange = true;

                    Bundle result = new Bundle();
                    result.putString("TASK_ISSUE_CHANGE", s);

                    publish(result);
                }
                updateProgress(0.1F);
                updateLastActiveTime();
                // Releases one of the two requestLatch counts the sync thread waits on.
                requestLatch.countDown();
            }
        }, new ValueCallback<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Code 6 leads onRetry to call fetchCheckTaskDetail again, and that attempt's
                // success callback supplies the missing count.
                retryOnError(6, throwable);
            }
        });
    }

    /**
     * 上传待同步的验房报告数据
     */
    private void uploadAcceptanceReport() {
        // A false result skips the progress step and the fetch, leaving requestLatch's count to
        // the retry path, as in uploadCheckTask.
        if (!new AcceptanceUploadTask(this, currentTask, area).uploadAll()) {
            return;
        }
        updateProgress(0.1F);

        // 同步验房报告数据
        fetchAcceptanceReport();
    }

    /**
     * 同步验房报告数据
     */
    private void fetchAcceptanceReport() {
        // Unlike fetchCheckTaskDetail, this observable is scheduled on SyncExecutor's executor
        // directly.
        rx.Observable observable = rx.Observable.create(new RepossessionInfoSync(this, currentTask)).subscribeOn(rx.schedulers.Schedulers.from(SyncExecutor.getExecutor()));
        // When syncing has stopped, no callback will run, so the count is released here instead.
        if (!isRunning()) {
            requestLatch.countDown();
            return;
        }
        observable.subscribe(new ResultCallback<String>() {
            @Override
            public void call(String s) {
                AppConfig.info(currentTask.getName() + " 获取验房报告数据成功：" + s);
                updateProgress(0.1F);
                updateLastActiveTime();
                requestLatch.countDown();
            }
        }, new ValueCallback<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Code 20 maps back to fetchAcceptanceReport in onRetry.
                retryOnError(20, throwable);
            }
        });
    }

    /**
     * Gives each photo thread a progress budget of about 0.3 (30000 units), spread over its retry
     * counter's limit.
     */
    private void syncImagesConcurrently() {
        AppConfig.info(currentTask.getName() + " 开始图片并发上传下载");
        // One count per photo thread. Each counts down in its completion callback or its error
        // callback.
        final CountDownLatch latch = new CountDownLatch(2);
        // 启动图片下载线程
        (new Thread(new Runnable() {

            @Override
            public void run() {
                PhotoDownloader downloader = new PhotoDownloader(instance);
                downloader.start().subscribe(new ErrorCallback<RetryCounter>() {
                    @Override
                    public void call(RetryCounter counter) {
                        int limit = counter.getLimit();
                        int count = counter.getCount();
                        // A limit of 0 adds the full 0.3 at once. Otherwise every tenth count adds
                        // ten shares of 0.3/limit: with limit 50 and count 10 the delta is
                        // 1/50*0.3*10 = 0.06, about 6000 units, so fifty counts add roughly 0.3 in
                        // total.
                        if (limit == 0) {
                            updateProgress(0.3F);
                        } else if (count % 10 == 0) {
                            double overallProgress = 1.0F / limit * (double) 0.3F;
                            updateProgress(overallProgress * 10);
                        }
                    }
                }, new ValueCallback<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The error is cast to SyncException and ends the sync with that error;
                        // the latch is still released so the await below returns.
                        finishWithError((SyncException) throwable);
                        latch.countDown();
                    }
                }, new VoidCallback() {
                    @Override
                    public void call() {
                        latch.countDown();
                    }
                });
                downloader.downloadPhotos(currentTask.getId());
            }
        })).start();

        // 启动图片上传线程
        (new Thread(new Runnable() {

            @Override
            public void run() {
                PhotoUploader uploader = new PhotoUploader(instance);
                uploader.start().subscribe(new ErrorCallback<RetryCounter>() {
                    @Override
                    public void call(RetryCounter counter) {
                        int limit = counter.getLimit();
                        if (limit == 0) {
                            // Adds one share per callback: with limit 40 each adds 1/40*0.3 =
                            // 0.0075, about 750 units, so 40 callbacks add about 0.3.
                            updateProgress(0.3F);
                        } else {
                            double overallProgress = 1.0 / limit * (double) 0.3F;
                            updateProgress(overallProgress);
                        }
                    }
                }, new ValueCallback<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        finishWithError((SyncException) throwable);
                        latch.countDown();
                    }
                }, new VoidCallback() {
                    @Override
                    public void call() {
                        latch.countDown();
                    }
                });
                uploader.uploadPhotos(currentTask.getId());
            }
        })).start();

        try {
            // Waits for each thread's completion or error callback; after an error the task loop
            // still continues to its isRunning check.
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        AppConfig.info(currentTask.getName() + " 图片并发上传下载成功");
    }

    /**
     * Converts the delta to units of 1/100000. Exactly 1.0 (100000) sets the task to complete, and
     * a larger delta caps it at 99999. Anything smaller is added to the stored value, e.g. 0.1 on
     * 21000 gives 31000. The map update and the JSON snapshot share a lock because the sync
     * thread, Rx callbacks and both photo threads call this concurrently; publishing happens
     * outside the lock.
     */
    private void updateProgress(double progressDelta) {
        int result = (int) (progressDelta * 100000);
        Long taskId = currentTask.getId();
        String progressJson;
        synchronized (this) {
            TaskSyncState taskSyncState = progressMap.get(taskId);
            if (result == 100000) {
                taskSyncState.setProgress(result);
            } else if (result >= 100000) {
                taskSyncState.setProgress(99999);
            } else {
                taskSyncState.setProgress(result + taskSyncState.getProgress());
            }
            progressJson = JsonUtils.toJson(progressMap);
        }

        Bundle paramBundle = new Bundle();
        paramBundle.putString("TASK_PROGRESS_JSON", progressJson);
        publish(paramBundle);
    }

    @Override
    protected void restartSync() {
        startSync(tasks, area, syncAll, downloadPhoto);
    }

    @Override
    protected void onRetry(int errorCode, int retryCount) {
        // Codes match those given to retryOnError: 6 refetches task details and 20 refetches the
        // acceptance report. Codes 9 and 21 rerun the two upload steps and are not raised from
        // this class itself. Unknown codes do nothing.
        switch (errorCode) {
            case 6:
                AppConfig.info(currentTask.getName() + " 重新同步检查任务详情，第" + retryCount + "次");
                fetchCheckTaskDetail();
                break;
            case 20:
                AppConfig.info(currentTask.getName() + " 重新获取验房报告数据，第" + retryCount + "次");
                fetchAcceptanceReport();
                break;
            case 9:
                AppConfig.info(currentTask.getName() + " 重新上传检查任务，第" + retryCount + "次");
                uploadCheckTask();
                break;
            case 21:
                AppConfig.info(currentTask.getName() + " 重新上传验房报告数据，第" + retryCount + "次");
                uploadAcceptanceReport();
                break;
            default:
                break;
        }
    }

    /**
     * Returns the live map rather than a copy; each startSync call replaces it.
     */
    public Map<Long, TaskSyncState> getProgressMap() {
        return progressMap;
    }

    public boolean isSyncAll() {
        return syncAll;
    }

    public List<CheckTask> getTasks() {
        return tasks;
    }
}
