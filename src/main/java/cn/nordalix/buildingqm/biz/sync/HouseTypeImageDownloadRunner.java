/*
 * Downloads house type images on a thread of its own. It attaches progress, error and completion
 * callbacks to the downloader's start stream and then calls downloadPhotos. The completion
 * callback counts the latch that syncHouseTypeImages waits on.
 */
package cn.nordalix.buildingqm.biz.sync;

import cn.nordalix.buildingqm.biz.sync.photo.PhotoDownloader;

import java.util.concurrent.CountDownLatch;

class HouseTypeImageDownloadRunner implements Runnable {
    final BaseDataSyncManager manager;
    final CountDownLatch latch;

    HouseTypeImageDownloadRunner(BaseDataSyncManager manager, CountDownLatch latch) {
        this.manager = manager;
        this.latch = latch;
    }

    @Override
    public void run() {
        PhotoDownloader downloader = new PhotoDownloader(BaseDataSyncManager.instance);
        downloader.start()
                .subscribe(new HouseTypeImageRetryCallback(this)
                        , new HouseTypeImageErrorCallback(this)
                        , new HouseTypeImageDoneCallback(this));
        downloader.downloadPhotos(-1L);
    }
}
