package cn.nordalix.buildingqm.biz.sync.photo;

import cn.nordalix.framework.http.callback.ValueCallback;

import java.util.concurrent.CountDownLatch;

/**
 * Records a failed URL batch and counts down the latch that downloadPhotos waits on; downloadPhotos
 * then retries or reports the failure.
 */
class BatchFetchFailure implements ValueCallback<Throwable> {

    private final PhotoDownloader photoDownloader;
    CountDownLatch countDownLatch;

    BatchFetchFailure(PhotoDownloader photoDownloader, CountDownLatch countDownLatch) {
        this.photoDownloader = photoDownloader;
        this.countDownLatch = countDownLatch;
    }

    @Override
    public void call(Throwable throwable) {
        photoDownloader.batchError = throwable;
        countDownLatch.countDown();
    }
}
