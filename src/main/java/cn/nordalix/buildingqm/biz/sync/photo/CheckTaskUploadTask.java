package cn.nordalix.buildingqm.biz.sync.photo;

import cn.nordalix.buildingqm.biz.data.CheckTaskIssueManager;
import cn.nordalix.buildingqm.biz.data.CustomLogManager;
import cn.nordalix.buildingqm.biz.data.ReportDataManager;
import cn.nordalix.buildingqm.biz.sync.task.CheckTaskUploadSync;
import cn.nordalix.buildingqm.db.model.Area;
import cn.nordalix.buildingqm.db.model.CheckTask;
import cn.nordalix.buildingqm.db.model.CheckTaskIssue;
import cn.nordalix.buildingqm.db.model.ReportData;
import cn.nordalix.buildingqm.domain.upload.UploadCheckTaskBO;
import cn.nordalix.framework.http.callback.ResultCallback;
import cn.nordalix.framework.http.callback.ValueCallback;
import cn.nordalix.framework.util.AppConfig;
import cn.nordalix.inspectionframework.sync.SyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import rx.schedulers.Schedulers;

public class CheckTaskUploadTask extends ReportDataSyncer {
    CheckTaskUploadTask self = this;
    private Area area;
    private CheckTask checkTask;
    SyncTask syncContext;

    public CheckTaskUploadTask(SyncTask syncContext, CheckTask checkTask, Area area) {
        this.syncContext = syncContext;
        this.checkTask = checkTask;
        this.area = area;

    }


    /**
     * Uploads everything pending for this check task in a fixed order: stored reports first, then
     * one new report built from the current issues. When area is null, area_id stays null and the
     * issue query is not narrowed to an area. Answers false when an upload failed and was handed to
     * its retry (key 9), which runs this upload again.
     */
    public boolean uploadAll() {
        Long task_id = this.checkTask.getId();
        Long area_id = null;
        if (this.area != null) {
            area_id = this.area.getId();
        }

        // Each stored report for this task under key 9 goes through syncReportData once before
        // anything is sent.
        List<ReportData> sl = super.loadReportData(syncContext,task_id,9);
        if(!sl.isEmpty())
        {
           for(ReportData s:sl)
           {
               self.syncReportData(syncContext,s);
           }
        }

        // Loads the list again so that the upload loop only sees what is still stored after the
        // pass above.
        List<ReportData> sl2 = super.loadReportData(syncContext,task_id,9);
        if(!sl2.isEmpty())
        {
            CustomLogManager.getInstance().report("上传问题","历史未上传数据",sl2);
            AppConfig.error("存在历史未上传检查任务数据,数量"+sl2.size());
            for(ReportData s:sl2)
            {
                if (!uploadReport(s)) {
                    return false;
                }
            }
        }
        else
        {
            AppConfig.info("没有历史上传检查任务需要处理");
        }

        // New issues are read only after the stored reports have been handled, so the stored ones
        // go out first.
        List<CheckTaskIssue> issueList = CheckTaskIssueManager.getInstance().queryIssues(this.checkTask, area_id);
        List<UploadCheckTaskBO> urlist = CheckTaskIssueManager.getInstance().buildUploadBOs(issueList);
        if(!urlist.isEmpty())
        {
            return uploadReport(ReportDataManager.getInstance().createCheckTaskReport(this.checkTask.getId(),urlist));
        }
        else
        {
            AppConfig.info("没有需要上传的新检查任务数据");
        }
        return true;
    }

    /**
     * Sends one report and blocks the calling thread until the success callback releases the
     * latch, or a failure hands the upload to its retry. This makes uploads run one after another.
     * If syncContext is not running, nothing is sent and the method returns without waiting.
     */
    private boolean uploadReport(final ReportData ri)
    {
        AppConfig.info("开始上传检查任务,report_uid:"+ri.getReport_uid());
        final CountDownLatch signal = new CountDownLatch(1);
        final boolean[] failed = {false};
        Gson gson = new Gson();
        // The report's stored JSON is turned back into the upload objects that were serialized
        // when the report was created.
        List<UploadCheckTaskBO> data = gson.fromJson(ri.getData(), new TypeToken<ArrayList<UploadCheckTaskBO>>() {
        }.getType());
        rx.Observable observable = rx.Observable.create(new CheckTaskUploadSync(syncContext, checkTask, ri.getReport_uid(), data))
                .subscribeOn(Schedulers.from(syncContext.getExecutor()));
        if (syncContext.isRunning()) {
            observable.subscribe(new ResultCallback<String>() {
                @Override
                public void call(String response) {
                    AppConfig.info("上传检查任务完成,report_uid:"+ri.getReport_uid());
                    syncContext.updateLastActiveTime();
                    // The report is passed to syncReportData before the latch is released, so
                    // uploadAll only moves on after this report has been handled.
                    self.syncReportData(syncContext,ri);
                    signal.countDown();
                }
            }, new ValueCallback<Throwable>() {
                @Override
                public void call(Throwable error) {
                    // Uses the same key 9 as loadReportData; keep the two in step.
                    // The retry runs the whole upload again on its own thread, so this one ends.
                    failed[0] = true;
                    syncContext.retryOnError(9,error);
                    signal.countDown();
                }
            });
            // wait until the upload has been reported as done
            try {
                signal.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return !failed[0];
    }

}
