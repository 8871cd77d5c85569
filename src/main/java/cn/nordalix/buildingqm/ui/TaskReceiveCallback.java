/*
 * Receives sync result Bundles for a CheckActivity and hands each to a TaskResultTask run on that
 * activity's UI thread.
 */
package cn.nordalix.buildingqm.ui;

import android.os.Bundle;

import cn.nordalix.framework.http.callback.ErrorCallback;

class TaskReceiveCallback implements ErrorCallback<Bundle> {
    final CheckActivity outer;

    TaskReceiveCallback(CheckActivity activity) {
        this.outer = activity;
    }

    @Override
    public void call(Bundle resultData) {
        this.outer.runOnUiThread(new TaskResultTask(this, resultData));
    }
}
