package cn.nordalix.buildingqm.domain.response.statistics;

import cn.nordalix.buildingqm.domain.statistics.StatisticsRepairerState;
import cn.nordalix.framework.http.response.BaseBizResponse;

import java.util.List;

/**
 * Statistics reply holding a list of StatisticsRepairerState.
 */
public class StatisticsRepairerStateResponse extends BaseBizResponse {
    private List<StatisticsRepairerState> items;

    public List<StatisticsRepairerState> getItems() {
        return items;
    }
}
