/*
 * Polls the server for the outcome of one submitted report and turns it into stream events. call
 * asks for the status of reportData's report_uid up to three times. A success reply emits the
 * report and completes. A failure reply deletes the local report and errors with E207. Status 3
 * deletes it and completes. A processing reply waits and asks again. When no final status arrives
 * within three tries, it errors with E204.
 */
package cn.nordalix.buildingqm.biz.sync.task;

import cn.nordalix.buildingqm.biz.data.ReportDataManager;
import cn.nordalix.buildingqm.biz.sync.api.BuildingApiService;
import cn.nordalix.buildingqm.db.model.ReportData;
import cn.nordalix.buildingqm.domain.response.ReportStatusResponse;
import cn.nordalix.framework.util.AppConfig;
import cn.nordalix.inspectionframework.sync.util.SyncException;

import rx.Observable;
import rx.Subscriber;

public class ReportStatusPoller implements Observable.OnSubscribe<ReportData> {
    private ReportData reportData;

    public ReportStatusPoller(ReportData reportData) {
        this.reportData = reportData;
    }

    @Override
    public void call(Subscriber<? super ReportData> subscriber) {
        //睡眠3s，轮询调用单次的上报状态查询接口，一共检查3次
        for (int i = 0; i < 3; i++) {
            ReportStatusResponse response = BuildingApiService.getReportStatus(reportData.getReport_uid());
            // For example, replies 1, 1, 0 give two 3 s waits and then emit the report after the
            // third call.
            switch (response.getStatus()) {
                //上报成功
                case 0:
                    subscriber.onNext(reportData);
                    subscriber.onCompleted();
                    return;

                //服务器正在处理中
                case 1:
                    AppConfig.log("服务器正在处理中,等待第" + (i + 1) + "次");
                    try {
                        // The wait also runs after the third "processing" reply. The worst case is
                        // therefore 3 calls and 9 s of sleep before E204. An interrupt prints the
                        // trace, keeps the interrupt flag and completes without polling again.
                        Thread.sleep(3 * 1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        Thread.currentThread().interrupt();
                        subscriber.onCompleted();
                        return;
                    }
                    break;

                //上报失败
                case 2:
                    // Deletion here goes by report_uid, unlike status 3, which deletes by the
                    // ReportData object.
                    ReportDataManager.getInstance().deleteReportDataById(reportData.getReport_uid());

                    SyncException exception = new SyncException("E207", 25);
                    exception.setShowMsg(response.getStatus_str());
                    // The server's status text becomes the shown message, while the wrapped
                    // exception adds the report_uid for logging.
                    exception.setException(new Exception("report_uid:" + reportData.getReport_uid() + " " + response.getStatus_str()));

                    subscriber.onError(exception);
                    return;

                //删除本地上报数据
                case 3:
                    ReportDataManager.getInstance().deleteReportData(reportData);
                    subscriber.onCompleted();
                    return;

                default:
                    // An unknown status uses up a try without waiting.
                    break;
            }
        }

        //3次检查均未得到最终状态
        SyncException exception = new SyncException("E204", 25);
        exception.setException(new Exception("获取上报状态一直在处理中,report_uid:" + reportData.getReport_uid()));
        subscriber.onError(exception);
    }
}
