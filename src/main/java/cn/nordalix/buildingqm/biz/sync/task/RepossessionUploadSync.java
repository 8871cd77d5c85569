/*
 * Uploads local repossession entries for one check task and applies the records the server
 * returns. call saves photo upload logs for the entries and posts the entries as one JSON array
 * with the given token. It then converts the returned info and meter record times, saves their
 * photo logs, flags the meter records synced and reports the counts. Only while the syncHelper
 * still runs are the records applied locally, with null for team settings, and a summary emitted;
 * no sync timestamp is stored here.
 */
package cn.nordalix.buildingqm.biz.sync.task;

import cn.nordalix.buildingqm.biz.data.CustomLogManager;
import cn.nordalix.buildingqm.biz.data.RepossessionRepository;
import cn.nordalix.buildingqm.biz.sync.api.BuildingApiService;
import cn.nordalix.buildingqm.biz.sync.error.SyncHelper;
import cn.nordalix.buildingqm.biz.sync.error.TimestampConverter;
import cn.nordalix.buildingqm.db.model.CheckTask;
import cn.nordalix.buildingqm.db.model.RepossessionMeterRecord;
import cn.nordalix.buildingqm.domain.response.RepossessionInfoResponse;
import cn.nordalix.buildingqm.domain.upload.UploadRepossessionInfo;
import cn.nordalix.inspectionframework.sync.SyncTask;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

public class RepossessionUploadSync implements Observable.OnSubscribe<String> {
    private SyncTask syncHelper;
    private CheckTask checkTask;
    private String token;
    /**
     * Serialized as it is by Gson into the upload body, and also read to build the photo upload
     * logs.
     */
    private List<UploadRepossessionInfo> uploadRepossessionList;

    public RepossessionUploadSync(SyncTask syncHelper, CheckTask checkTask, String token, List<UploadRepossessionInfo> uploadRepossessionList) {
        this.syncHelper = syncHelper;
        this.checkTask = checkTask;
        this.token = token;
        this.uploadRepossessionList = uploadRepossessionList;
    }

    @Override
    public void call(Subscriber<? super String> subscriber) {
        // Upload photo logs are written before the request is made.
        SyncHelper.saveUploadPhotoLogs(checkTask.getProject_id(), checkTask.getId(), uploadRepossessionList);

        Gson gson = new Gson();
        String uploadData = gson.toJson(uploadRepossessionList);
        RepossessionInfoResponse response = BuildingApiService.uploadRepossessionInfo(token, uploadData);
        List repossessionInfoList = response.getRepossession_info();
        List<RepossessionMeterRecord> repossessionMeterRecordList = response.getRepossession_meter_record();

        TimestampConverter.convertRepossessionInfoTimes(repossessionInfoList);
        TimestampConverter.convertRepossessionMeterRecordTimes(repossessionMeterRecordList);

        SyncHelper.saveRepossessionPhotoLogs(checkTask.getProject_id(), checkTask.getId(), repossessionInfoList, repossessionMeterRecordList);

        // Either list may be null, so the loop and the size() calls below check for that.
        // Returned records are marked synced.
        if (repossessionMeterRecordList != null) {
            for (RepossessionMeterRecord item : repossessionMeterRecordList) {
                item.setSync_flag(true);
            }
        }

        Map<String, String> map = new HashMap<>();
        map.put("repossessionInfoList", (repossessionInfoList == null ? 0 : repossessionInfoList.size()) + "");
        map.put("repossessionMeterRecordList", (repossessionMeterRecordList == null ? 0 : repossessionMeterRecordList.size()) + "");

        // The success report is sent before the running check, so it is logged even when the
        // records are not applied.
        CustomLogManager.getInstance().report("上传验房报告", "上传验房报告成功", map);

        if (!syncHelper.isRunning()) {
            subscriber.onCompleted();
            return;
        }

        // Team settings are passed as null, since only info and meter records are taken from the
        // upload response.
        RepossessionRepository.getInstance().applySyncChanges(repossessionInfoList, repossessionMeterRecordList, null);
        // For example, 3 infos and 2 meter records give "upload_repossessionInfoList_3
        // upload_repossessionMeterRecordList_2".
        String result = "upload_repossessionInfoList_" + (repossessionInfoList == null ? 0 : repossessionInfoList.size())
                + " upload_repossessionMeterRecordList_" + (repossessionMeterRecordList == null ? 0 : repossessionMeterRecordList.size());
        subscriber.onNext(result);
    }

}
