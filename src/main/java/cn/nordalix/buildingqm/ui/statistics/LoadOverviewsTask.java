/*
 * Fetches the overview of every building in the fragment's list, waits until each request has
 * succeeded or failed, then posts UpdateAdapterTask to the UI thread. It runs on the thread
 * started by loadBuildingOverviews.
 */
package cn.nordalix.buildingqm.ui.statistics;

import android.app.Activity;

import cn.nordalix.buildingqm.biz.sync.api.BuildingApiService;
import cn.nordalix.buildingqm.domain.statistics.StatisticsTaskHouseBuilding;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 逐栋获取统计概况，全部返回后刷新列表
 */
class LoadOverviewsTask implements Runnable {

    final HouseTaskStatisticsFragment outer;

    LoadOverviewsTask(HouseTaskStatisticsFragment outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // The latch holds one count per building, and each success or error callback counts down
        // once. With an empty list the count is zero and await returns at once, so the list is
        // still refreshed and the dialog closed.
        CountDownLatch latch = new CountDownLatch(outer.buildings.size());

        ExecutorService executor = Executors.newFixedThreadPool(3);
        for (StatisticsTaskHouseBuilding overview : outer.buildings) {
            BuildingApiService.getStatisticsTaskHouseOverview(outer.taskCategoryCls, outer.taskId, overview.getId(), 0L).subscribe(new BuildingOverviewCallback(LoadOverviewsTask.this, overview, latch), new BuildingOverviewErrorCallback(LoadOverviewsTask.this, latch));
        }
        try {
            latch.await();
        } catch (InterruptedException e) {
            // An interrupt ends the wait early, and the refresh is still posted, possibly before
            // every building has its overview.
            e.printStackTrace();
        }
        executor.shutdownNow();
        Activity activity = outer.getActivity();
        // The fragment may be detached while waiting, and without an activity there is no UI
        // thread to post to.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new UpdateAdapterTask(LoadOverviewsTask.this));
    }
}
