/*
 * Handles a successful building-list response by storing the items on the fragment and giving the
 * same list to the adapter. It then starts the per-building overview loads, which is the third
 * step of the fragment's loading chain.
 */
package cn.nordalix.buildingqm.ui.statistics;

import cn.nordalix.buildingqm.domain.response.statistics.StatisticsHouseBuildingListResponse;
import cn.nordalix.framework.http.callback.ResultCallback;

class BuildingListCallback implements ResultCallback<StatisticsHouseBuildingListResponse> {

    final HouseTaskStatisticsFragment outer;

    BuildingListCallback(HouseTaskStatisticsFragment outer) {
        this.outer = outer;
    }

    @Override
    public void call(StatisticsHouseBuildingListResponse result) {
        outer.buildings = result.getItems();
        outer.adapter.setBuildings(outer.buildings);
        outer.loadBuildingOverviews();
    }
}
