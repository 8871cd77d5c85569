package cn.nordalix.buildingqm.domain.response.statistics;

import cn.nordalix.buildingqm.domain.statistics.StatisticsProjectTotalState;
import cn.nordalix.framework.http.response.BaseBizResponse;

/**
 * Statistics reply holding one StatisticsProjectTotalState.
 */
public class StatisticsProjectTotalStateResponse extends BaseBizResponse {
    private StatisticsProjectTotalState item;

    public StatisticsProjectTotalState getItem() {
        return item;
    }
}
