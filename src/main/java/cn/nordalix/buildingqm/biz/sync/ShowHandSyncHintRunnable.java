/*
 * Shows the hand sync hint toast using the auto update manager's context. showSyncError posts it
 * to the main looper.
 */
package cn.nordalix.buildingqm.biz.sync;

import cn.nordalix.framework.util.ToastUtils;
import cn.nordalix.houseqm.R;

class ShowHandSyncHintRunnable implements Runnable {
    final AutoUpdateSyncManager manager;

    ShowHandSyncHintRunnable(AutoUpdateSyncManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        ToastUtils.show(manager.context, R.string.hint_use_hand_sync);
    }
}
