/*
 * Reruns the fragment's loadData when the error dialog is clicked, which rechecks the network and
 * sends the request again.
 */
package cn.nordalix.buildingqm.ui.statistics;

import android.content.DialogInterface;

import cn.nordalix.buildingqm.biz.sync.callback.DialogCallback;

class RetryOnDismissListener implements DialogCallback {
    private final StatisticsIssueFragment fragment;

    RetryOnDismissListener(StatisticsIssueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogClick(DialogInterface dialog) {
        fragment.loadData();
    }
}
