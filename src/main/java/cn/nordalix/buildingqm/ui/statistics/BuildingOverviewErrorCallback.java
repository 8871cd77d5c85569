package cn.nordalix.buildingqm.ui.statistics;

import cn.nordalix.buildingqm.biz.sync.error.SyncHelper;
import cn.nordalix.framework.http.callback.ValueCallback;
import cn.nordalix.framework.util.LoadingDialog;

class BuildingOverviewErrorCallback implements ValueCallback<Throwable> {

    final LoadOverviewsTask outer;

    BuildingOverviewErrorCallback(LoadOverviewsTask outer) {
        this.outer = outer;
    }

    @Override
    public void call(Throwable e) {
        LoadingDialog.getInstance().dismiss();
        SyncHelper.handleSyncError(outer.outer.getActivity(), new BuildingOverviewRetryListener(BuildingOverviewErrorCallback.this), e);
    }
}
