package cn.nordalix.buildingqm.domain.response.statistics;

import cn.nordalix.buildingqm.domain.statistics.StatisticsBuilding;
import cn.nordalix.framework.http.response.BaseBizResponse;

import java.util.List;

/**
 * Statistics reply holding a list of StatisticsBuilding.
 */
public class StatisticsBuildingListResponse extends BaseBizResponse {
    private List<StatisticsBuilding> items;

    public List<StatisticsBuilding> getItems() {
        return items;
    }
}
