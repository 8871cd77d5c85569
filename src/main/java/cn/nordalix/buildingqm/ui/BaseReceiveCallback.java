/*
 * Forwards each result Bundle to the owning CheckActivity's UI thread, wrapped in a
 * BaseResultTask, so the result is handled there.
 */
package cn.nordalix.buildingqm.ui;

import android.os.Bundle;

import cn.nordalix.framework.http.callback.ErrorCallback;

class BaseReceiveCallback implements ErrorCallback<Bundle> {
    final CheckActivity outer;

    BaseReceiveCallback(CheckActivity activity) {
        this.outer = activity;
    }

    @Override
    public void call(Bundle resultData) {
        this.outer.runOnUiThread(new BaseResultTask(this, resultData));
    }
}
