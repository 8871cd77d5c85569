package cn.nordalix.buildingqm.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.nordalix.buildingqm.AppTestSupport;
import cn.nordalix.buildingqm.biz.sync.TaskSyncManager;
import cn.nordalix.buildingqm.biz.sync.api.BuildingApiService;
import cn.nordalix.buildingqm.domain.statistics.StatisticsTaskHouseOverview;
import cn.nordalix.houseqm.R;

/** A handover change reaches the server; a class of its own, since it changes what the server holds. */
@RunWith(RobolectricTestRunner.class)
public class HandoverUploadJobTest {

    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    @Test
    public void acceptanceIsUploadedByTheHouseSyncAndCountedByTheServer() {
        InspectionReportActivity report = HandoverJobsTest.openReport().get();
        HandoverJobsTest.tap(report, R.id.ll_homeowner_had_receive_house);
        report.finish();
        shadowOf((Activity) HandoverJobsTest.check).receiveResult(HandoverJobsTest.reportIntent, Activity.RESULT_CANCELED, null);
        HandoverJobsTest.check.syncButton.performClick();
        // an uploaded log is dropped
        AppTestSupport.waitFor(() -> HandoverJobsTest.logs().isEmpty() && !TaskSyncManager.getInstance().isRunning());

        StatisticsTaskHouseOverview[] overview = new StatisticsTaskHouseOverview[1];
        BuildingApiService.getStatisticsTaskHouseOverview(6, 1001L, null, 0L).subscribe(answer -> overview[0] = answer.getItem());
        AppTestSupport.waitFor(() -> overview[0] != null);
        assertEquals(1, overview[0].getCheckedCount());
        assertEquals(1, overview[0].getAcceptHasIssueCount());
    }
}
