package cn.nordalix.buildingqm.ui;

import android.os.Bundle;

import cn.nordalix.framework.http.callback.ErrorCallback;

/**
 * Receives task sync bundles and moves their handling onto CheckActivity's UI thread.
 */
class TaskReceiveCallback implements ErrorCallback<Bundle> {
    final CheckActivity this$0;

    TaskReceiveCallback(CheckActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void call(Bundle resultData) {
        this.this$0.runOnUiThread(new TaskReceiveCallback$1(this, resultData));
    }
}
