/*
 * Binds the task-wide overview returned by loadOverview's request, then starts the building-list
 * request, the second step of the loading chain. The loading dialog stays open for the later
 * steps.
 */
package cn.nordalix.buildingqm.ui.statistics;

import cn.nordalix.buildingqm.domain.response.statistics.StatisticsTaskHouseOverviewResponse;
import cn.nordalix.buildingqm.domain.statistics.StatisticsTaskHouseOverview;
import cn.nordalix.framework.http.callback.ResultCallback;

class OverviewCallback implements ResultCallback<StatisticsTaskHouseOverviewResponse> {

    final HouseTaskStatisticsFragment outer;

    OverviewCallback(HouseTaskStatisticsFragment outer) {
        this.outer = outer;
    }

    @Override
    public void call(StatisticsTaskHouseOverviewResponse result) {
        StatisticsTaskHouseOverview overview = result.getItem();
        outer.binding.setTaskType(outer.taskCategoryCls);
        outer.binding.setOverview(overview);
        outer.loadBuildingList();
    }
}
