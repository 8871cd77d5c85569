package cn.nordalix.buildingqm.domain.response.statistics;

import cn.nordalix.buildingqm.domain.statistics.StatisticsTaskHouseOverview;
import cn.nordalix.framework.http.response.BaseBizResponse;

/**
 * Statistics reply holding one StatisticsTaskHouseOverview.
 */
public class StatisticsTaskHouseOverviewResponse extends BaseBizResponse {
    private StatisticsTaskHouseOverview item;

    public StatisticsTaskHouseOverview getItem() {
        return item;
    }
}
