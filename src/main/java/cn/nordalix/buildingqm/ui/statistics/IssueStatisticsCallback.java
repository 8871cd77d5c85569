/*
 * Handles a successful issue-statistics response for a StatisticsIssueFragment by storing the
 * items, refreshing the list, redrawing the pie chart and closing the loading dialog that loadData
 * showed.
 */
package cn.nordalix.buildingqm.ui.statistics;

import cn.nordalix.buildingqm.domain.response.statistics.StatisticsTaskIssueByCheckItemResponse;
import cn.nordalix.framework.http.callback.ResultCallback;
import cn.nordalix.framework.util.LoadingDialog;

class IssueStatisticsCallback implements ResultCallback<StatisticsTaskIssueByCheckItemResponse> {
            private final StatisticsIssueFragment fragment;

            IssueStatisticsCallback(StatisticsIssueFragment fragment) {
                this.fragment = fragment;
            }

            @Override
            public void call(StatisticsTaskIssueByCheckItemResponse result) {
                // The field must be replaced before drawPieChart runs, because that method reads
                // issueItems directly.
                fragment.issueItems = result.getItems();
                fragment.adapter.setItems(fragment.issueItems);
                // drawPieChart also fills the color map that the adapter holds by reference.
                fragment.drawPieChart();
                LoadingDialog.getInstance().dismiss();
            }
        }
