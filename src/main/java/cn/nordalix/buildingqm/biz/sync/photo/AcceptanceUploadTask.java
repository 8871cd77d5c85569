package cn.nordalix.buildingqm.biz.sync.photo;

import cn.nordalix.buildingqm.biz.data.CustomLogManager;
import cn.nordalix.buildingqm.biz.data.RepossessionRepository;
import cn.nordalix.buildingqm.biz.data.ReportDataManager;
import cn.nordalix.buildingqm.biz.sync.task.RepossessionUploadSync;
import cn.nordalix.buildingqm.db.model.Area;
import cn.nordalix.buildingqm.db.model.CheckTask;
import cn.nordalix.buildingqm.db.model.ReportData;
import cn.nordalix.buildingqm.domain.upload.UploadRepossessionInfo;
import cn.nordalix.framework.http.callback.ResultCallback;
import cn.nordalix.framework.http.callback.ValueCallback;
import cn.nordalix.framework.util.AppConfig;
import cn.nordalix.inspectionframework.sync.SyncTask;
import cn.nordalix.inspectionframework.sync.util.SyncExecutor;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import rx.schedulers.Schedulers;

public class AcceptanceUploadTask extends ReportDataSyncer {
    AcceptanceUploadTask self = this;
    private Area area;
    private CheckTask checkTask;
    SyncTask syncContext;

    public AcceptanceUploadTask(SyncTask syncContext, CheckTask checkTask, Area area) {
        this.syncContext = syncContext;
        this.checkTask = checkTask;
        this.area = area;

    }

    /**
     * Same order as the check-task upload: stored reports under key 21 first, then one new report
     * built from RepossessionRepository. A null area leaves area_id null. Answers false when an
     * upload failed and was handed to its retry (key 21), which runs this upload again.
     */
    public boolean uploadAll() {
        Long task_id = this.checkTask.getId();
        Long area_id = null;
        if (this.area != null) {
            area_id = this.area.getId();
        }

        List<ReportData> sl = super.loadReportData(syncContext,task_id,21);
        if(!sl.isEmpty())
        {
            for(ReportData s:sl)
            {
                self.syncReportData(syncContext,s);
            }
        }

        // Reloaded after the syncReportData pass, so only reports still stored are uploaded.
        List<ReportData> sl2 = super.loadReportData(syncContext,task_id,21);
        if(!sl2.isEmpty())
        {
            CustomLogManager.getInstance().report("上传验房报告","历史未上传数据",sl2);
            AppConfig.error("存在历史未上传验房报告数据,数量"+sl2.size());
            for(ReportData s:sl2)
            {
                if (!uploadReport(s)) {
                    return false;
                }
            }
        }
        else
        {
            AppConfig.info("没有历史上传验房报告需要处理");
        }

        // Built only after the stored reports have been uploaded, so older data goes out first.
        List<UploadRepossessionInfo> urlist = RepossessionRepository.getInstance().buildUploadList(checkTask,area_id);

        if(!urlist.isEmpty())
        {
            return uploadReport(ReportDataManager.getInstance().createRepossessionReport(checkTask.getId(),urlist));
        }
        else
        {
            AppConfig.info("没有需要上传的验房报告");
        }

        return true;
    }

    /**
     * Blocks until the success callback counts the latch down, or a failure hands the upload to its
     * retry, which keeps uploads strictly sequential. When syncContext is not running, it returns
     * at once and sends nothing.
     */
    private boolean uploadReport(final ReportData ri)
    {
        AppConfig.info("开始上传验房报告,report_uid:"+ri.getReport_uid());
        CountDownLatch signal = new CountDownLatch(1);
        final boolean[] failed = {false};
        Gson gson = new Gson();
        List<UploadRepossessionInfo> data = gson.fromJson(ri.getData(), new TypeToken<ArrayList<UploadRepossessionInfo>>() {
        }.getType());
        rx.Observable observable = rx.Observable.create(new RepossessionUploadSync(syncContext, checkTask, ri.getReport_uid(), data))
                .subscribeOn(Schedulers.from(SyncExecutor.getExecutor()));
        if (syncContext.isRunning()) {
            observable.subscribe(new ResultCallback<String>() {
                @Override
                public void call(String response) {
                    AppConfig.info("上传验房报告数据成功,report_uid:"+ri.getReport_uid());
                    syncContext.updateLastActiveTime();
                    // The report is handled before the latch opens, so the caller never runs ahead
                    // of it.
                    self.syncReportData(syncContext,ri);
                    signal.countDown();
                }
            }, new ValueCallback<Throwable>() {
                @Override
                public void call(Throwable error) {
                    // Key 21 matches the one passed to loadReportData above.
                    // The retry runs the whole upload again on its own thread, so this one ends.
                    failed[0] = true;
                    syncContext.retryOnError(21,error);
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
