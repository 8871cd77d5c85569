package cn.nordalix.buildingqm.domain.response.statistics;

import cn.nordalix.buildingqm.domain.statistics.StatisticsTaskIssueState;
import cn.nordalix.framework.http.response.BaseBizResponse;

/**
 * Statistics reply holding one StatisticsTaskIssueState.
 */
public class StatisticsTaskIssueStateResponse extends BaseBizResponse {
    private StatisticsTaskIssueState item;

    public StatisticsTaskIssueState getItem() {
        return item;
    }
}
