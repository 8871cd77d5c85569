package cn.nordalix.buildingqm.ui;

import android.os.Bundle;

import cn.nordalix.framework.util.AppConfig;

class BaseReceiveCallback$1 implements Runnable {
    final BaseReceiveCallback this$1;
    final Bundle val$resultData;

    BaseReceiveCallback$1(BaseReceiveCallback callback, Bundle bundle) {
        this.this$1 = callback;
        this.val$resultData = bundle;
    }

    @Override
    public void run() {
        AppConfig.log("CheckActivity base receive:" + this.val$resultData.toString());
        this.this$1.this$0.handleSyncErrorLog(this.val$resultData);
        // A single-progress bundle sets sync status 0. The END branch of the task callback passes
        // null instead.
        if (this.val$resultData.containsKey("SINGLE_PROGRESS")) {
            this.this$1.this$0.updateSyncStatus(Integer.valueOf(0));
        }
    }
}
