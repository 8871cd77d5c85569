package cn.nordalix.buildingqm.domain.response.statistics;

import cn.nordalix.buildingqm.domain.statistics.StatisticsTaskIssueByCheckItem;
import cn.nordalix.framework.http.response.BaseBizResponse;

import java.util.List;

/**
 * Statistics reply holding a list of StatisticsTaskIssueByCheckItem.
 */
public class StatisticsTaskIssueByCheckItemResponse extends BaseBizResponse {
    private List<StatisticsTaskIssueByCheckItem> items;

    public List<StatisticsTaskIssueByCheckItem> getItems() {
        return items;
    }
}
