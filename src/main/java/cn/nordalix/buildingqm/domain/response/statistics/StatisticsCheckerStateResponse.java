package cn.nordalix.buildingqm.domain.response.statistics;

import cn.nordalix.buildingqm.domain.statistics.StatisticsCheckerState;
import cn.nordalix.framework.http.response.BaseBizResponse;

import java.util.List;

/**
 * Statistics reply holding a list of StatisticsCheckerState.
 */
public class StatisticsCheckerStateResponse extends BaseBizResponse {
    private List<StatisticsCheckerState> items;

    public List<StatisticsCheckerState> getItems() {
        return items;
    }
}
