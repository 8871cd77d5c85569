/*
 * Runs when the downloader's stream completes and counts the runner's latch, which releases
 * syncHouseTypeImages.
 */
package cn.nordalix.buildingqm.biz.sync;

import cn.nordalix.framework.http.callback.VoidCallback;

class HouseTypeImageDoneCallback implements VoidCallback {
    final HouseTypeImageDownloadRunner runner;

    HouseTypeImageDoneCallback(HouseTypeImageDownloadRunner runner) {
        this.runner = runner;
    }

    @Override
    public void call() {
        runner.latch.countDown();
    }
}
