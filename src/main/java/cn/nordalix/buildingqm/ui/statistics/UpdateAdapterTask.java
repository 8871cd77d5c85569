/*
 * Final step of the loading chain, run on the UI thread, which hands the filled buildings list to
 * the adapter and closes the loading dialog opened by loadOverview.
 */
package cn.nordalix.buildingqm.ui.statistics;

import cn.nordalix.framework.util.LoadingDialog;

class UpdateAdapterTask implements Runnable {

    final LoadOverviewsTask outer;

    UpdateAdapterTask(LoadOverviewsTask outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.outer.adapter.setBuildings(outer.outer.buildings);
        LoadingDialog.getInstance().dismiss();
    }
}
