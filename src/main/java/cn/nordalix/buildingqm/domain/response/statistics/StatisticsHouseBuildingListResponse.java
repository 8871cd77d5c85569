package cn.nordalix.buildingqm.domain.response.statistics;

import cn.nordalix.buildingqm.domain.statistics.StatisticsTaskHouseBuilding;
import cn.nordalix.framework.http.response.BaseBizResponse;

import java.util.List;

/**
 * Statistics reply holding a list of StatisticsTaskHouseBuilding.
 */
public class StatisticsHouseBuildingListResponse extends BaseBizResponse {
    private List<StatisticsTaskHouseBuilding> items;

    public List<StatisticsTaskHouseBuilding> getItems() {
        return items;
    }
}
