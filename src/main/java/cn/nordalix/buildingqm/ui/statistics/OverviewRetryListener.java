/*
 * Retry action for a failed task-overview request that calls loadOverview on the fragment reached
 * through the error callback, repeating the network check and the whole chain.
 */
package cn.nordalix.buildingqm.ui.statistics;

import android.content.DialogInterface;

import cn.nordalix.buildingqm.biz.sync.callback.DialogCallback;

class OverviewRetryListener implements DialogCallback {

    final OverviewErrorCallback outer;

    OverviewRetryListener(OverviewErrorCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onDialogClick(DialogInterface dialog) {
        outer.outer.loadOverview();
    }
}
