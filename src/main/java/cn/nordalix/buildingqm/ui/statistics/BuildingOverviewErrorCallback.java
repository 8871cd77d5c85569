/*
 * Handles a failed per-building overview request by first releasing its share of the latch. If the
 * fragment is still attached, it then closes the loading dialog and shows the sync error with a
 * retry that restarts the whole chain.
 */
package cn.nordalix.buildingqm.ui.statistics;

import cn.nordalix.buildingqm.biz.sync.error.SyncHelper;
import cn.nordalix.framework.http.callback.ValueCallback;
import cn.nordalix.framework.util.LoadingDialog;

import java.util.concurrent.CountDownLatch;

class BuildingOverviewErrorCallback implements ValueCallback<Throwable> {

    final LoadOverviewsTask outer;
    final CountDownLatch latch;

    BuildingOverviewErrorCallback(LoadOverviewsTask outer, CountDownLatch latch) {
        this.outer = outer;
        this.latch = latch;
    }

    @Override
    public void call(Throwable e) {
        // The countDown happens before the detached check, so this failure does not leave
        // LoadOverviewsTask waiting for its building.
        latch.countDown();
        if (outer.outer.getActivity() == null) {
            return;
        }
        LoadingDialog.getInstance().dismiss();
        SyncHelper.handleSyncError(outer.outer.getActivity(), new BuildingOverviewRetryListener(BuildingOverviewErrorCallback.this), e);
    }
}
