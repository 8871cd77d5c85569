/*
 * Handles a failed task-overview request. If the fragment is still attached, it closes the loading
 * dialog and passes the error to SyncHelper with a retry listener that calls loadOverview again.
 */
package cn.nordalix.buildingqm.ui.statistics;

import cn.nordalix.buildingqm.biz.sync.error.SyncHelper;
import cn.nordalix.framework.http.callback.ValueCallback;
import cn.nordalix.framework.util.LoadingDialog;

class OverviewErrorCallback implements ValueCallback<Throwable> {

    final HouseTaskStatisticsFragment outer;

    OverviewErrorCallback(HouseTaskStatisticsFragment outer) {
        this.outer = outer;
    }

    @Override
    public void call(Throwable e) {
        // A detached fragment has no activity to show the error against, so the failure is
        // dropped.
        if (outer.getActivity() == null) {
            return;
        }
        LoadingDialog.getInstance().dismiss();
        SyncHelper.handleSyncError(outer.getActivity(), new OverviewRetryListener(OverviewErrorCallback.this), e);
    }
}
