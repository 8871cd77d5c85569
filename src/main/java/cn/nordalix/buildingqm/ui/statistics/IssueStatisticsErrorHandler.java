/*
 * Handles a failed statistics request by closing the loading dialog and passing the error to
 * SyncHelper, with a listener that reruns loadData from the resulting dialog.
 */
package cn.nordalix.buildingqm.ui.statistics;

import cn.nordalix.framework.http.callback.ValueCallback;
import cn.nordalix.framework.util.LoadingDialog;
import cn.nordalix.buildingqm.biz.sync.error.SyncHelper;

class IssueStatisticsErrorHandler implements ValueCallback<Throwable> {
    private final StatisticsIssueFragment fragment;

    IssueStatisticsErrorHandler(StatisticsIssueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable param) {
        // A fragment with no activity has nothing to show a dialog on, so the error is dropped.
        if (fragment.getActivity() == null) {
            return;
        }
        LoadingDialog.getInstance().dismiss();
        SyncHelper.handleSyncError(fragment.getActivity(), new RetryOnDismissListener(fragment), param);
    }
}
