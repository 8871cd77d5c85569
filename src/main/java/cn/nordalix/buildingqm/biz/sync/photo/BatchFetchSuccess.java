/*
 * Handles a finished URL batch from BatchUrlFetcher: logs its batch number, refreshes the sync
 * task's activity time and counts down the per-batch latch that downloadPhotos awaits.
 */
package cn.nordalix.buildingqm.biz.sync.photo;

import cn.nordalix.framework.util.AppConfig;
import cn.nordalix.framework.http.callback.ResultCallback;

import java.util.concurrent.CountDownLatch;

class BatchFetchSuccess implements ResultCallback<String> {

    private final PhotoDownloader photoDownloader;
    CountDownLatch countDownLatch;

    BatchFetchSuccess(PhotoDownloader photoDownloader, CountDownLatch countDownLatch) {
        this.photoDownloader = photoDownloader;
        this.countDownLatch = countDownLatch;
    }

    @Override
    public void call(String indexStr) {
        // indexStr is one-based, e.g. "1" for batch index 0.
        AppConfig.logInfo("获取第" + indexStr + "批图片url信息成功,完成线程:" + Thread.currentThread().getName());
        photoDownloader.syncContext.updateLastActiveTime();
        countDownLatch.countDown();
    }
}
