/*
 * For each RetryCounter emitted, adds a share of the image download's 0.6 progress equal to 0.6
 * divided by its limit; a limit of 4 adds 0.15, which is 15000 units, each time.
 */
package cn.nordalix.buildingqm.biz.sync;

import cn.nordalix.framework.http.callback.ErrorCallback;
import cn.nordalix.inspectionframework.sync.retry.RetryCounter;

class HouseTypeImageRetryCallback implements ErrorCallback<RetryCounter> {
    final HouseTypeImageDownloadRunner runner;

    HouseTypeImageRetryCallback(HouseTypeImageDownloadRunner runner) {
        this.runner = runner;
    }

    @Override
    public void call(RetryCounter retryCounter) {
        int limit = retryCounter.getLimit();
        // A zero limit adds the whole 0.6 at once instead of dividing by zero.
        if (limit == 0) {
            runner.manager.updateProgress(0.6F);
        } else {
            runner.manager.updateProgress(1.0 / limit * 0.6F);
        }
    }
}
