package cn.nordalix.buildingqm.domain.response.statistics;

import cn.nordalix.buildingqm.domain.statistics.StatisticsTask;
import cn.nordalix.framework.http.response.BaseBizResponse;

import java.util.List;

/**
 * Statistics reply holding a list of StatisticsTask.
 */
public class StatisticsTaskListResponse extends BaseBizResponse {
    private List<StatisticsTask> items;

    public List<StatisticsTask> getItems() {
        return items;
    }
}
