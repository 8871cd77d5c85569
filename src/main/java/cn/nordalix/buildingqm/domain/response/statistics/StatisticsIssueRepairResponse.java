package cn.nordalix.buildingqm.domain.response.statistics;

import cn.nordalix.buildingqm.domain.statistics.StatisticsIssueRepair;
import cn.nordalix.framework.http.response.BaseBizResponse;

/**
 * Statistics reply holding one StatisticsIssueRepair.
 */
public class StatisticsIssueRepairResponse extends BaseBizResponse {
    private StatisticsIssueRepair item;

    public StatisticsIssueRepair getItem() {
        return item;
    }
}
