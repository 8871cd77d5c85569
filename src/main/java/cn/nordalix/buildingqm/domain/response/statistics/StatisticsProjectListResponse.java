package cn.nordalix.buildingqm.domain.response.statistics;

import cn.nordalix.buildingqm.domain.statistics.StatisticsProject;
import cn.nordalix.framework.http.response.BaseBizResponse;

import java.util.List;

/**
 * Statistics reply holding a list of StatisticsProject.
 */
public class StatisticsProjectListResponse extends BaseBizResponse {
    private List<StatisticsProject> items;

    public List<StatisticsProject> getItems() {
        return items;
    }
}
