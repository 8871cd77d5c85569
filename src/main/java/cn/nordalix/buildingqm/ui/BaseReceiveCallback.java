package cn.nordalix.buildingqm.ui;

import android.os.Bundle;

import cn.nordalix.framework.http.callback.ErrorCallback;

/**
 * Receives sync result bundles and moves their handling onto CheckActivity's UI thread.
 */
class BaseReceiveCallback implements ErrorCallback<Bundle> {
    final CheckActivity this$0;

    BaseReceiveCallback(CheckActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void call(Bundle resultData) {
        this.this$0.runOnUiThread(new BaseReceiveCallback$1(this, resultData));
    }
}
