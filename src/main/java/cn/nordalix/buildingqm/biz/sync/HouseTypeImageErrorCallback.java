/*
 * Ends the whole sync with an error when the image download fails. The Throwable must be a
 * SyncException, or the cast throws ClassCastException.
 */
package cn.nordalix.buildingqm.biz.sync;

import cn.nordalix.framework.http.callback.ValueCallback;
import cn.nordalix.inspectionframework.sync.util.SyncException;

class HouseTypeImageErrorCallback implements ValueCallback<Throwable> {
    final HouseTypeImageDownloadRunner runner;

    HouseTypeImageErrorCallback(HouseTypeImageDownloadRunner runner) {
        this.runner = runner;
    }

    @Override
    public void call(Throwable syncException) {
        runner.manager.finishWithError((SyncException) syncException);
    }
}
