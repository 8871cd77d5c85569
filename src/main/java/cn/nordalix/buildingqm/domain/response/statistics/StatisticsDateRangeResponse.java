package cn.nordalix.buildingqm.domain.response.statistics;

import cn.nordalix.buildingqm.domain.statistics.StatisticsDateRange;
import cn.nordalix.framework.http.response.BaseBizResponse;

import java.util.List;

/**
 * Statistics reply holding a list of StatisticsDateRange.
 */
public class StatisticsDateRangeResponse extends BaseBizResponse {
    private List<StatisticsDateRange> items;

    public List<StatisticsDateRange> getItems() {
        return items;
    }
}
