/*
 * Polls the status of stored report-data records with ReportStatusPoller observables on a sync
 * task's executor, blocking the caller on a CountDownLatch until the polls end. Each poll that
 * errors is turned into a SyncException with code 25 and finishes the task with that error. Each
 * poll that completes marks the task active. loadReportData handles every record of one type and
 * project, while syncReportData handles a single record.
 */
package cn.nordalix.buildingqm.biz.sync.photo;

import cn.nordalix.buildingqm.biz.data.ReportDataManager;
import cn.nordalix.buildingqm.biz.sync.error.SyncHelper;
import cn.nordalix.buildingqm.biz.sync.task.ReportStatusPoller;
import cn.nordalix.buildingqm.db.model.ReportData;
import cn.nordalix.framework.http.callback.ResultCallback;
import cn.nordalix.framework.http.callback.ValueCallback;
import cn.nordalix.framework.http.callback.VoidCallback;
import cn.nordalix.inspectionframework.sync.SyncTask;
import cn.nordalix.inspectionframework.sync.util.SyncException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import rx.schedulers.Schedulers;

/**
 * 行为数据同步管理
 */

public class ReportDataSyncer  {

    /**
     * 同步行为数据
     */
    protected List<ReportData> loadReportData(final SyncTask task, final Long projectId, int type) {
        List<ReportData> reportDataList = ReportDataManager.getInstance().queryReportData(type, projectId);
        final List<ReportData> result = new ArrayList<>();
        // One latch count per queried record, released on each completion or error. An empty list gives a
        // zero count, so await returns at once.
        final CountDownLatch countDown = new CountDownLatch(reportDataList.size());
        for (final ReportData syncData : reportDataList) {
            // subscribeOn moves the poll onto the task's executor, so the subscribe call below
            // returns at once and the loop only starts polls.
            rx.Observable<ReportData> reportDataObservable = rx.Observable.create(new ReportStatusPoller(syncData)).subscribeOn(Schedulers.from(task.getExecutor()));
            if (task.isRunning()) {
                reportDataObservable.subscribe(new ResultCallback<ReportData>() {

                    @Override
                    public void call(ReportData data) {
                        result.add(data);
                    }
                }, new ValueCallback<Throwable>() {

                    @Override
                    public void call(Throwable e) {
                        SyncException syncException = SyncHelper.toSyncException(25, e);
                        task.finishWithError(syncException);
                        countDown.countDown();
                    }
                }, new VoidCallback() {
                    @Override
                    public void call() {
                        task.updateLastActiveTime();
                        countDown.countDown();
                    }
                });
            } else {
                // Once the task stops running, the queried list is returned without awaiting polls
                // already started.
                return reportDataList;
            }
        }
        try {
            // Only completion or error counts down, not each emitted value. With three records,
            // await returns after the third poll ends, and a poll that does neither keeps this
            // thread blocked.
            countDown.await();
        } catch (InterruptedException e) {
            // On interrupt the wait is abandoned and the method returns the queried list while
            // polls may still be running.
            e.printStackTrace();
        }
        return reportDataList;
    }

    /**
     * Polls one record on the task's executor and blocks until it completes or fails. Nothing is polled or
     * awaited when the task is not running.
     */
    protected void syncReportData(final SyncTask task, final ReportData syncData) {
        final CountDownLatch countDown = new CountDownLatch(1);
        rx.Observable<ReportData> reportDataObservable = rx.Observable.create(new ReportStatusPoller(syncData)).subscribeOn(Schedulers.from(task.getExecutor()));
        if (task.isRunning()) {
            reportDataObservable.subscribe(new ResultCallback<ReportData>() {
                // Emitted values are discarded; only the poll ending releases the latch.
                @Override
                public void call(ReportData data) {

                }
            }, new ValueCallback<Throwable>() {

                @Override
                public void call(Throwable e) {
                    SyncException syncException = SyncHelper.toSyncException(25, e);
                    task.finishWithError(syncException);
                    countDown.countDown();
                }
            }, new VoidCallback() {
                @Override
                public void call() {
                    task.updateLastActiveTime();
                    countDown.countDown();
                }
            });
            try {
                countDown.await();
            } catch (InterruptedException e) {
                // An interrupt ends the wait early while the poll keeps running on the executor.
                e.printStackTrace();
            }
        }
    }

}
