/*
 * Retry action for a failed building-list load that calls loadOverview, so the task overview, the
 * building list and every building overview are all fetched again.
 */
package cn.nordalix.buildingqm.ui.statistics;

import android.content.DialogInterface;

import cn.nordalix.buildingqm.biz.sync.callback.DialogCallback;

class BuildingListRetryListener implements DialogCallback {

    final BuildingListErrorCallback outer;

    BuildingListRetryListener(BuildingListErrorCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onDialogClick(DialogInterface dialog) {
        outer.outer.loadOverview();
    }
}
