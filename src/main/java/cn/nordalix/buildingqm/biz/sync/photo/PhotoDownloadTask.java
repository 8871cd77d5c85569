/*
 * Downloads one photo from the URL picked for the current round, saves it as a FileResource and
 * deletes its download log, then pushes the shared RetryCounter to the subject. An HttpException
 * instead stores its message on the log, which stays in place for the next round. Either way the
 * round's latch is counted down and the sync activity time refreshed.
 */
package cn.nordalix.buildingqm.biz.sync.photo;

import cn.nordalix.buildingqm.biz.data.FileResourceManager;
import cn.nordalix.buildingqm.biz.data.PhotoLogManager;
import cn.nordalix.buildingqm.biz.sync.api.BuildingApiService;
import cn.nordalix.buildingqm.db.model.FileResource;
import cn.nordalix.buildingqm.db.model.PhotoDownloadLog;
import cn.nordalix.framework.util.AppConfig;
import cn.nordalix.framework.http.entity.HttpDownloadResult;
import cn.nordalix.framework.http.util.HttpException;
import cn.nordalix.inspectionframework.sync.retry.RetryCounter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * 图片下载任务，目前定义为每次下载一张
 */
class PhotoDownloadTask implements Runnable {

    private final PhotoDownloader photoDownloader;
    PhotoDownloadLog photoDownloadLog;
    String url;
    String path;
    String md5;
    /**
     * Shared by every task of the round; its count is the number of photos downloaded so far.
     */
    RetryCounter result;
    long startTime;
    CountDownLatch countDownLatch;

    PhotoDownloadTask(PhotoDownloader photoDownloader, String url, String path, String md5,
                      PhotoDownloadLog photoDownloadLog, RetryCounter result, long startTime,
                      CountDownLatch countDownLatch) {
        this.photoDownloader = photoDownloader;
        this.url = url;
        this.path = path;
        this.md5 = md5;
        this.photoDownloadLog = photoDownloadLog;
        this.result = result;
        this.startTime = startTime;
        this.countDownLatch = countDownLatch;
    }

    @Override
    public void run() {
        try {
            HttpDownloadResult downloadResult = BuildingApiService.downloadFile(url, path);
            List<FileResource> fileResourceList = new ArrayList<>();
            FileResource fileResource = new FileResource();
            fileResource.setDisk_path(downloadResult.getDiskPath());
            fileResource.setUrl(url);
            fileResource.setFile_md5(md5);
            fileResource.setProject_id(photoDownloadLog.getProject_id());
            fileResourceList.add(fileResource);
            FileResourceManager.getInstance().saveResources(fileResourceList);
            // Removing the log is what keeps this photo out of the failure query downloadBatch
            // runs after the round.
            PhotoLogManager.getInstance().deletePhotoDownloadLog(photoDownloadLog.getMd5());
            float coast;
            // Tasks of a round can run on several executor threads and share the static counters
            // and the RetryCounter, so these updates happen under the PhotoDownloader.class lock.
            synchronized (PhotoDownloader.class) {
                result.increment();
                photoDownloader.subject.onNext(result);
                PhotoDownloader.successCount++;
                // Average seconds per photo since the round began: 30000 ms and 10 successes give
                // 3.0, logged as 60 / 3 = 20 per minute.
                coast = (float) (System.currentTimeMillis() - startTime) / PhotoDownloader.successCount / 1000;
            }
            AppConfig.logInfo("剩余" + countDownLatch.getCount() + "张，平均每分钟" + 60 / coast + "张，url：" + url);
        } catch (HttpException e) {
            PhotoLogManager.getInstance().updatePhotoDownloadMsg(md5, e.getMessage());
            synchronized (PhotoDownloader.class) {
                PhotoDownloader.failCount++;
            }
            AppConfig.logError("图片" + url + "下载失败:" + e.getMessage());
        } finally {
            // Runs however the task ends, so the round's latch can reach zero.
            countDownLatch.countDown();
            photoDownloader.syncContext.updateLastActiveTime();
        }
    }
}
