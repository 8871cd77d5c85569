/*
 * Retry action after a failed building overview. It reaches the fragment through the error
 * callback and its LoadOverviewsTask, then calls loadOverview, which restarts the full load rather
 * than one building.
 */
package cn.nordalix.buildingqm.ui.statistics;

import android.content.DialogInterface;

import cn.nordalix.buildingqm.biz.sync.callback.DialogCallback;

class BuildingOverviewRetryListener implements DialogCallback {

    final BuildingOverviewErrorCallback outer;

    BuildingOverviewRetryListener(BuildingOverviewErrorCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onDialogClick(DialogInterface dialog) {
        outer.outer.outer.loadOverview();
    }
}
