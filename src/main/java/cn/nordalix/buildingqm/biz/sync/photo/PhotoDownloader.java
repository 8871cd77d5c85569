/*
 * Downloads the photos listed in a check task's download logs in two phases. downloadPhotos asks
 * the server for URLs of the logs that still need them, in batches of MD5s subscribed on the sync
 * executor, waits on a latch and repeats the phase when a batch fails. downloadBatch then runs one
 * PhotoDownloadTask per photo, waits, and calls itself for up to nine rounds, moving from url1 to
 * url2 to url3. Progress, completion and errors all go to the PublishSubject that start() creates,
 * so start() must come first. downloadPhoto is a separate synchronous fetch of a single photo.
 */
package cn.nordalix.buildingqm.biz.sync.photo;

import android.text.TextUtils;

import cn.nordalix.buildingqm.BuildingApplication;
import cn.nordalix.buildingqm.biz.data.CustomLogManager;
import cn.nordalix.buildingqm.biz.data.FileResourceManager;
import cn.nordalix.buildingqm.biz.data.PhotoLogManager;
import cn.nordalix.buildingqm.biz.sync.api.BuildingApiService;
import cn.nordalix.buildingqm.biz.sync.error.SyncHelper;
import cn.nordalix.buildingqm.db.model.FileResource;
import cn.nordalix.buildingqm.db.model.PhotoDownloadLog;
import cn.nordalix.buildingqm.domain.response.DownloadFileInfoResponse;
import cn.nordalix.framework.util.AppConfig;
import cn.nordalix.framework.util.AppUtils;
import cn.nordalix.framework.util.ListUtils;
import cn.nordalix.framework.http.entity.HttpDownloadResult;
import cn.nordalix.framework.http.util.HttpException;
import cn.nordalix.houseqm.R;
import cn.nordalix.inspectionframework.FeatureFlags;
import cn.nordalix.inspectionframework.sync.SyncTask;
import cn.nordalix.inspectionframework.sync.retry.RetryCounter;
import cn.nordalix.inspectionframework.sync.util.SyncException;
import cn.nordalix.inspectionframework.sync.util.SyncExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import rx.schedulers.Schedulers;

public class PhotoDownloader {

    /**
     * Nine download rounds in all, three for each of the three URLs.
     */
    private static int maxRound = 9;
    /**
     * Current download round; start() sets it to 1 and each round that leaves failures adds one.
     */
    private static int round = 0;
    /**
     * Per-round tallies written by PhotoDownloadTask under the PhotoDownloader.class lock; being
     * static, they are shared by every PhotoDownloader.
     */
    static int successCount = 0;
    static int failCount = 0;
    /**
     * URL-phase attempt number, reset to 1 by start().
     */
    static int retryCount = 0;

    /**
     * Provides the executor, the running flag and the activity time refreshed during work.
     */
    SyncTask syncContext;
    /**
     * Receives RetryCounter progress values, then onCompleted or onError.
     */
    rx.subjects.PublishSubject subject;
    // The last URL batch failure of the current downloadPhotos call.
    volatile Throwable batchError;


    public PhotoDownloader(SyncTask syncContext) {
        this.syncContext = syncContext;
    }

    /**
     * Resets the static counters and makes a new subject; a PublishSubject does not replay, so
     * values sent before a subscriber attaches are lost.
     */
    public rx.subjects.PublishSubject start() {
        retryCount = 1;
        round = 1;
        subject = rx.subjects.PublishSubject.create();
        return subject;
    }

    /**
     * 下载图片
     *
     * @param checkTaskId the check task id, or -1 for the base data's house type images
     */
    public void downloadPhotos(final Long checkTaskId) {
        // Without start() there is no subject to report to, so nothing is done.
        if (subject == null) {
            return;
        }
        //查询需要获取url的图片
        List<PhotoDownloadLog> downloadLogList = PhotoLogManager.getInstance().queryPhotoDownloadLogs(checkTaskId);

        List<String> md5WebpList = new ArrayList<>();
        List<String> md5List = new ArrayList<>();
        for (PhotoDownloadLog photoDownloadLog : downloadLogList) {
            // Logs with extension 2 go into webp batches and all others into non-webp ones, since
            // getFileUrl takes one webp flag per request.
            if (photoDownloadLog.getExtension() != null && photoDownloadLog.getExtension().equals(2)) {
                md5WebpList.add(photoDownloadLog.getMd5());
            } else {
                md5List.add(photoDownloadLog.getMd5());
            }
        }
        AppConfig.logInfo("开始同步图片url信息,数量" + downloadLogList.size() + " webp：" + md5WebpList.size() + " 非webp:" + md5List.size());

        if (!downloadLogList.isEmpty()) {
            //分批请求
            List<PhotoBatch> photoBatches = new ArrayList<>();
            List<List<String>> md5BatchWebpList = ListUtils.partition(50, md5WebpList);
            for (List<String> md5s : md5BatchWebpList) {
                PhotoBatch photoBatch = new PhotoBatch(this);
                photoBatch.setWebp(true);
                photoBatch.setMd5List(md5s);
                photoBatches.add(photoBatch);
            }
            List<List<String>> md5BatchList = ListUtils.partition(50, md5List);
            for (List<String> md5s : md5BatchList) {
                PhotoBatch photoBatch = new PhotoBatch(this);
                photoBatch.setWebp(false);
                photoBatch.setMd5List(md5s);
                photoBatches.add(photoBatch);
            }
            // The latch has one count per batch. BatchFetchSuccess and BatchFetchFailure count it
            // down, so await returns once every batch has reported.
            final CountDownLatch countDownLatch = new CountDownLatch(photoBatches.size());
            // Cleared before the batches start so a failure from an earlier call is not taken for
            // one of this call.
            batchError = null;
            for (int i = 0; i < photoBatches.size(); i++) {
                PhotoBatch photoBatch = photoBatches.get(i);
                // Each batch is subscribed on the sync executor, so subscribe returns at once and
                // the batches run alongside each other.
                rx.Observable<String> observable = rx.Observable
                        .create(new BatchUrlFetcher(this, photoBatch, i))
                        .subscribeOn(Schedulers.from(syncContext.getExecutor()));
                //提前检查subject
                if (!syncContext.isRunning()) {
                    // The batch is still subscribed after this, so its callback still counts the
                    // latch down.
                    subject.onCompleted();
                }
                observable.subscribe(new BatchFetchSuccess(this, countDownLatch), new BatchFetchFailure(this, countDownLatch));
            }
            try {
                // Blocks until every batch has called BatchFetchSuccess or BatchFetchFailure.
                countDownLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
                // Restores the interrupt flag and ends the run without downloading.
                Thread.currentThread().interrupt();
                subject.onCompleted();
                return;
            }
            // retryCount is set to 1 by start(). The first two failures restart downloadPhotos,
            // which asks again only for the logs still without a URL; the third reports a
            // SyncException built with code 17.
            if (batchError != null) {
                retryCount++;
                if (retryCount > 3) {
                    subject.onError(SyncHelper.toSyncException(17, batchError));
                } else {
                    // The nested call goes on to downloadBatch itself, so this one must return
                    // rather than fall through.
                    downloadPhotos(checkTaskId);
                }
                return;
            }
        }

        // Reached when no log needed a URL or after every batch succeeded.
        downloadBatch(checkTaskId);
    }

    /**
     * 下载图片
     *
     * @param checkTaskId the check task id, or -1 for the base data's house type images
     */
    private void downloadBatch(final Long checkTaskId) {
        //提前检查subject
        if (!syncContext.isRunning()) {
            subject.onCompleted();
            return;
        }
        long sTime = System.currentTimeMillis();
        float freeSpace = AppUtils.getFreeSpace(BuildingApplication.getContext());
        // Below 100, as AppUtils.getFreeSpace reports it, the run ends with an E205 SyncException
        // carrying the storage alert text.
        if (freeSpace < 100.0F) {
            SyncException syncException = new SyncException("E205", 19);
            syncException.setShowMsg(BuildingApplication.getContext().getString(R.string.error_msg_storage_alert));
            syncException.setException(new Exception("空间存储不足"));
            subject.onError(syncException);
            return;
        }
        AppConfig.logInfo("检查容量时间" + (System.currentTimeMillis() - sTime) + "ms");
        // The logs returned here are the photos this round tries; a success deletes its log, so
        // later rounds see only what is left.
        List<PhotoDownloadLog> photoDownloadLogList = PhotoLogManager.getInstance().queryDownloadLogsWithUrl(checkTaskId);
        // One counter per round: limit is this round's photo count, each success increments count,
        // and the same object is sent on every onNext.
        final RetryCounter result = new RetryCounter();
        result.setLimit(photoDownloadLogList.size());
        result.setCount(0);
        AppConfig.logInfo("开始下载图片,第" + round + "次,实际数量:" + photoDownloadLogList.size());
        // With nothing to download, the zero-count result is passed before subject.onCompleted().
        if (photoDownloadLogList.isEmpty()) {
            subject.onNext(result);
            subject.onCompleted();
        } else {
            // Reset per round so the average rate and the round summary cover this round alone.
            successCount = 0;
            failCount = 0;
            long startTime = System.currentTimeMillis();
            // One count per log; each submitted task and each skipped log counts down once.
            final CountDownLatch countDownLatch = new CountDownLatch(photoDownloadLogList.size());
            for (final PhotoDownloadLog photoDownloadLog : photoDownloadLogList) {
                final String md5 = photoDownloadLog.getMd5();
                final String path = photoDownloadLog.getPath();
                String url;
                //前3次第一个url,中间3次第二个url,后3次第三个url
                if (round <= maxRound / 3) {
                    url = photoDownloadLog.getUrl1();
                } else if (round <= maxRound / 3 * 2) {
                    url = photoDownloadLog.getUrl2();
                } else {
                    url = photoDownloadLog.getUrl3();
                }
                // A log without a URL for this round is counted down at once so the await still
                // ends; the log itself is not touched.
                if (TextUtils.isEmpty(url)) {
                    countDownLatch.countDown();
                    continue;
                }
                PhotoDownloadTask photoDownloadTask = new PhotoDownloadTask(this, url, path, md5, photoDownloadLog, result, startTime, countDownLatch);
                //提前检查subject
                if (!syncContext.isRunning()) {
                    subject.onCompleted();
                    return;
                }
                SyncExecutor.execute(photoDownloadTask);
            }
            try {
                countDownLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            String msg = "第" + round + "次图片下载成功:" + successCount + " 失败:" + failCount;
            AppConfig.logError(msg);
            CustomLogManager.getInstance().report("下载图片", "下载图片过程", msg);

            // Logs left after the await are the photos this round did not download.
            List<PhotoDownloadLog> failLogList = PhotoLogManager.getInstance().queryDownloadLogsWithUrl(checkTaskId);
            if (failLogList.isEmpty()) {
                AppConfig.logInfo("下载图片完成");
                subject.onCompleted();
            } else {
                round++;
                // When round 9 leaves failures, round becomes 10 and the run stops; the first
                // remaining log's MD5, url1 and message form the error text.
                if (round > maxRound) {
                    PhotoDownloadLog photoDownloadLog = failLogList.get(0);
                    String errorMsg = photoDownloadLog.getMd5() + "," + photoDownloadLog.getUrl1() + "," + photoDownloadLog.getMsg();
                    AppConfig.logError(errorMsg);

                    // With FeatureFlags.enableCache set, the run ends through subject.onCompleted() instead
                    // of reporting E201. The failures are logged either way.
                    if (FeatureFlags.enableCache) {
                        subject.onCompleted();
                    } else {
                        SyncException syncException = new SyncException("E201", 19);
                        syncException.setException(new Exception(errorMsg));
                        subject.onError(syncException);
                    }

                    List<PhotoDownloadLog> needWriteToLogList;
                    // At most the first 10 logs are reported; the subList is copied into a new
                    // list.
                    if (failLogList.size() > 10) {
                        needWriteToLogList = new ArrayList<>(failLogList.subList(0, 10));
                    } else {
                        needWriteToLogList = failLogList;
                    }

                    CustomLogManager.getInstance().report("下载图片", "下载图片失败", needWriteToLogList);
                } else {
                    AppConfig.logInfo("重试图片下载第" + round + "次,数量" + failLogList.size());
                    // The next round runs on this thread with a fresh RetryCounter and the URL its
                    // round number selects.
                    downloadBatch(checkTaskId);
                }
            }
        }
    }

    /**
     * Fetches a non-webp URL for one MD5 and downloads it to path, saving a FileResource for
     * projectId; returns the disk path, or an empty string when no URL comes back or a step fails.
     * It uses neither the subject nor the static counters.
     */
    public static String downloadPhoto(String md5, String path, Long projectId) {
        AppConfig.logInfo("下载图片MD5:" + md5);
        String diskPath = "";
        List<String> md5List = new ArrayList<>();
        md5List.add(md5);

        String url = "";
        try {
            List<DownloadFileInfoResponse.DownloadUrlInfo> downloadUrlInfoList = BuildingApiService.getFileUrl(md5List, false).getUrl_list();
            if (downloadUrlInfoList != null && !downloadUrlInfoList.isEmpty()) {
                for (DownloadFileInfoResponse.DownloadUrlInfo downloadUrlInfo : downloadUrlInfoList) {
                    // Only the first path of each entry is used; when several entries come back,
                    // the last non-empty one wins.
                    String imageMd5 = downloadUrlInfo.getMd5();
                    List<String> paths = downloadUrlInfo.getPath();
                    // An empty path list throws here, which the outer catch logs, leaving the
                    // empty result.
                    String imageUrl = paths.get(0);

                    if (TextUtils.isEmpty(imageUrl)) {
                        AppConfig.logError("图片md5:" + imageMd5 + "对应的url为空");
                    } else {
                        url = imageUrl;
                    }
                }
            }
            if (!TextUtils.isEmpty(url)) {
                try {
                    HttpDownloadResult result = BuildingApiService.downloadFile(url, path);
                    diskPath = result.getDiskPath();
                    List<FileResource> fileResourceList = new ArrayList<>();
                    FileResource fileResource = new FileResource();
                    fileResource.setDisk_path(result.getDiskPath());
                    fileResource.setUrl(url);
                    fileResource.setFile_md5(md5);
                    fileResource.setProject_id(projectId);
                    fileResourceList.add(fileResource);
                    FileResourceManager.getInstance().saveResources(fileResourceList);
                    AppConfig.logInfo("图片" + url + "下载成功,路径:" + result.getDiskPath());
                } catch (HttpException e) {
                    AppConfig.logError("图片" + url + "下载失败:" + e.getMessage());
                }
            }
        } catch (Exception e) {
            AppConfig.logException(e.getMessage());
        }

        return diskPath.toString();
    }

}
