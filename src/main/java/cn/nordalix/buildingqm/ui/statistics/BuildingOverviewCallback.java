/*
 * Fills one building with its overview when its per-building request succeeds, then counts down
 * the latch that LoadOverviewsTask waits on.
 */
package cn.nordalix.buildingqm.ui.statistics;

import cn.nordalix.buildingqm.domain.response.statistics.StatisticsTaskHouseOverviewResponse;
import cn.nordalix.buildingqm.domain.statistics.StatisticsTaskHouseBuilding;
import cn.nordalix.buildingqm.domain.statistics.StatisticsTaskHouseOverview;
import cn.nordalix.framework.http.callback.ResultCallback;

import java.util.concurrent.CountDownLatch;

class BuildingOverviewCallback implements ResultCallback<StatisticsTaskHouseOverviewResponse> {

    final LoadOverviewsTask outer;
    final StatisticsTaskHouseBuilding building;
    final CountDownLatch latch;

    BuildingOverviewCallback(LoadOverviewsTask outer, StatisticsTaskHouseBuilding building, CountDownLatch latch) {
        this.outer = outer;
        this.building = building;
        this.latch = latch;
    }

    @Override
    public void call(StatisticsTaskHouseOverviewResponse result) {
        StatisticsTaskHouseOverview overview = result.getItem();
        // The building object is the same instance held in the fragment's buildings list. These
        // setters therefore update that list in place, and UpdateAdapterTask later shows the
        // filled values.
        building.setTaskCategoryCls(outer.outer.taskCategoryCls);
        building.setStatisticsTaskHouseOverview(overview);
        // The countDown comes after both setters, so the thread released by the last countDown
        // sees both values.
        latch.countDown();
    }
}
