/*
 * Uploads the logged photos one after another on one executor thread, passing each returned upload
 * credential on to the next upload. A success deletes the upload log, advances the RetryCounter,
 * sends it to the subject and records the MD5; an HttpException stores its message on the log and
 * records the MD5 as failed. Each photo counts the latch down once, and a stopped sync task drains
 * it.
 */
package cn.nordalix.buildingqm.biz.sync.photo;

import cn.nordalix.buildingqm.biz.data.PhotoLogManager;
import cn.nordalix.buildingqm.biz.sync.api.BuildingApiService;
import cn.nordalix.buildingqm.db.model.PhotoUploadLog;
import cn.nordalix.buildingqm.domain.response.UploadPhotoResponse;
import cn.nordalix.framework.util.AppConfig;
import cn.nordalix.framework.http.util.HttpException;
import cn.nordalix.inspectionframework.sync.retry.RetryCounter;

import java.io.File;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * 图片上传任务，依次上传列表中的图片
 */
class PhotoUploadTask implements Runnable {

    private final PhotoUploader photoUploader;
    /**
     * Raw list whose elements are PhotoUploadLog, cast one by one below.
     */
    List photoUploadLogList;
    RetryCounter result;
    CountDownLatch countDownLatch;

    PhotoUploadTask(PhotoUploader photoUploader, List photoUploadLogList, RetryCounter retryCounter, CountDownLatch countDownLatch) {
        this.photoUploader = photoUploader;
        this.photoUploadLogList = photoUploadLogList;
        this.result = retryCounter;
        this.countDownLatch=countDownLatch;
    }

    @Override
    public void run() {
        for (Object aPhotoUploadLogList : photoUploadLogList) {
            //提前检查subject
            if (!photoUploader.syncContext.isRunning()) {
                photoUploader.subject.onCompleted();
                // 释放剩余计数，避免等待方一直阻塞
                while (countDownLatch.getCount() > 0) {
                    countDownLatch.countDown();
                }
                break;
            }
            PhotoUploadLog photoUploadLog = (PhotoUploadLog) aPhotoUploadLogList;
            String md5 = photoUploadLog.getMd5();
            Long projectId = photoUploadLog.getProject_id();
            String path = photoUploadLog.getPath();
            File imageFile = new File(path);
            try {
                UploadPhotoResponse photoResponse = BuildingApiService.uploadImage(photoUploader.uploadAuth, md5, projectId, imageFile);
                // The next upload in this loop sends the credential this response returned.
                photoUploader.uploadAuth=photoResponse.getUpload_auth();
                PhotoLogManager.getInstance().deletePhotoUploadLog(path);
                result.increment();
                photoUploader.subject.onNext(result);
                // Static lists that uploadBatch reads after its await for the round summary.
                PhotoUploader.successMd5s.add(md5);
                AppConfig.logInfo(path + "上传成功");
            } catch (HttpException e) {
                PhotoLogManager.getInstance().updatePhotoUploadMsg(path, e.getMessage());
                PhotoUploader.failMd5s.add(md5);
                AppConfig.logInfo(path + "上传失败:" + e.getMessage());
            }
            // Refreshed after each photo, whether it succeeded or failed.
            photoUploader.syncContext.updateLastActiveTime();
            countDownLatch.countDown();
        }
    }
}
