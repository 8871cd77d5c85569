/*
 * Uploads the photos in a check task's upload logs. uploadPhotos first fetches an upload
 * credential on the calling thread, with retries done by UploadAuthFailure; uploadBatch then hands
 * every log to one PhotoUploadTask, waits on a latch, reports the uploaded and failed MD5s and
 * repeats for up to three rounds before failing with E200. Progress and the end of the run go
 * through the subject that start() creates, so start() must be called first.
 */
package cn.nordalix.buildingqm.biz.sync.photo;

import android.text.TextUtils;

import cn.nordalix.buildingqm.biz.data.CustomLogManager;
import cn.nordalix.buildingqm.biz.data.PhotoLogManager;
import cn.nordalix.buildingqm.db.model.PhotoUploadLog;
import cn.nordalix.framework.util.AppConfig;
import cn.nordalix.inspectionframework.sync.SyncTask;
import cn.nordalix.inspectionframework.sync.retry.RetryCounter;
import cn.nordalix.inspectionframework.sync.util.SyncException;
import cn.nordalix.inspectionframework.sync.util.SyncExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public class PhotoUploader {

    /**
     * Upload round, set to 1 by start() and increased after each round that leaves logs.
     */
    private static int round = 0;
    /**
     * Credential fetch attempt number; start() sets 1 and UploadAuthFailure adds one per failure.
     */
    static int retryCount = 0;
    /**
     * Filled by PhotoUploadTask and cleared at the start of each round.
     */
    static List<String> successMd5s = new ArrayList<>();
    static List<String> failMd5s = new ArrayList<>();

    SyncTask syncContext;
    rx.subjects.PublishSubject subject;

    /**
     * Set by UploadAuthFetcher, then replaced by each successful upload's response.
     */
    String uploadAuth;

    public PhotoUploader(SyncTask syncContext) {
        this.syncContext = syncContext;
    }

    public rx.subjects.PublishSubject start() {
        retryCount = 1;
        round = 1;
        subject = rx.subjects.PublishSubject.create();
        return subject;
    }

    /**
     * 上传图片
     *
     * @param checkTaskId the check task id
     */
    public void uploadPhotos(final Long checkTaskId) {
        AppConfig.logInfo("获取上传凭证");
        rx.Observable<String> observable = rx.Observable.create(new UploadAuthFetcher(this));
        //提前检查subject
        if (!syncContext.isRunning()) {
            subject.onCompleted();
        }
        // Example: start() leaves 1; a failed fetch makes it 2, so the comparison below sees the
        // change.
        int failuresBefore = retryCount;
        observable.subscribe(new UploadAuthSuccess(this), new UploadAuthFailure(this, checkTaskId));
        // The fetch runs on this thread. When it failed, UploadAuthFailure has already retried
        // uploadPhotos or reported the error, so this call stops here.
        if (retryCount != failuresBefore) {
            return;
        }
        uploadBatch(checkTaskId);
    }

    /**
     * 上传图片
     *
     * @param checkTaskId the check task id
     */
    private void uploadBatch(final Long checkTaskId) {
        //提前检查subject
        if (!syncContext.isRunning()) {
            subject.onCompleted();
            return;
        }
        List<PhotoUploadLog> photoUploadLogList = PhotoLogManager.getInstance().queryPhotoUploadLogs(checkTaskId);
        final RetryCounter result = new RetryCounter();
        result.setLimit(photoUploadLogList.size());
        result.setCount(0);
        AppConfig.logInfo("开始上传图片,第" + round + "次,实际数量:" + photoUploadLogList.size());
        if (photoUploadLogList.isEmpty()) {
            subject.onNext(result);
            subject.onCompleted();
        } else {
            String s = "开始上传图片";
            CustomLogManager.getInstance().report("上传图片", s, photoUploadLogList);
            successMd5s.clear();
            failMd5s.clear();
            // One count per log; the single task counts down after each photo.
            CountDownLatch countDownLatch = new CountDownLatch(photoUploadLogList.size());
            PhotoUploadTask photoUploadTask = new PhotoUploadTask(this, photoUploadLogList, result, countDownLatch);
            SyncExecutor.execute(photoUploadTask);
            try {
                countDownLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Map<String, String> dataMap = new HashMap<>();
            // MD5s joined with commas, e.g. "a,b", for the end-of-round report.
            dataMap.put("success", TextUtils.join(",", successMd5s));
            dataMap.put("fail", TextUtils.join(",", failMd5s));
            s = "上传图片结束";
            CustomLogManager.getInstance().report("上传图片", s, dataMap);
            AppConfig.logError("第" + round + "次图片上传成功:" + successMd5s.size() + " 失败:" + failMd5s.size());
            // Successful uploads delete their logs, so what this query returns is left for another
            // round.
            List<PhotoUploadLog> failPhotoUploadLogs = PhotoLogManager.getInstance().queryPhotoUploadLogs(checkTaskId);
            if (failPhotoUploadLogs.isEmpty()) {
                AppConfig.logInfo("上传图片完成");
                subject.onCompleted();
            } else {
                round++;
                // Rounds 1 to 3 are tried; failures in round 3 make round 4 and end the run with
                // E200, built from the first remaining log.
                if (round > 3) {
                    s = "上传图片失败";
                    CustomLogManager.getInstance().report("上传图片", s, failPhotoUploadLogs);
                    PhotoUploadLog failPhotoUploadLog = failPhotoUploadLogs.get(0);
                    String errorMsg = failPhotoUploadLog.getMd5() + "," + failPhotoUploadLog.getPath() + "," + failPhotoUploadLog.getMsg();
                    AppConfig.logError(errorMsg);
                    SyncException syncException = new SyncException("E200", 18);
                    syncException.setException(new Exception(errorMsg));
                    subject.onError(syncException);
                } else {
                    AppConfig.logInfo("有" + failPhotoUploadLogs.size() + "张图片需要重新上传");
                    // The next round runs on this thread and reuses the credential the last upload
                    // left.
                    uploadBatch(checkTaskId);
                }
            }
        }
    }
}
