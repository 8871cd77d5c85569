/*
 * Pulls the repossession data of one check task that changed since the time stored for key 20 and
 * that task's id, and applies it locally. call requests info, meter records and team refusal
 * causes, converts their times, and saves photo logs for the info and meter records before the
 * syncHelper running check. Only while the sync still runs are the three lists applied together
 * through RepossessionRepository and the new timestamp stored; a count summary is then emitted.
 */
package cn.nordalix.buildingqm.biz.sync.task;

import cn.nordalix.buildingqm.biz.data.HttpPortInfoManager;
import cn.nordalix.buildingqm.biz.data.RepossessionRepository;
import cn.nordalix.buildingqm.biz.sync.api.BuildingApiService;
import cn.nordalix.buildingqm.biz.sync.error.SyncHelper;
import cn.nordalix.buildingqm.biz.sync.error.TimestampConverter;
import cn.nordalix.buildingqm.db.model.CheckTask;
import cn.nordalix.buildingqm.db.model.RepossessionMeterRecord;
import cn.nordalix.buildingqm.domain.response.RepossessionInfoResponse;
import cn.nordalix.framework.util.AppConfig;
import cn.nordalix.framework.util.DateUtils;
import cn.nordalix.inspectionframework.sync.SyncTask;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class RepossessionInfoSync implements Observable.OnSubscribe<String> {
    private SyncTask syncHelper;
    private CheckTask checkTask;

    public RepossessionInfoSync(SyncTask syncHelper, CheckTask checkTask) {
        this.syncHelper = syncHelper;
        this.checkTask = checkTask;
    }

    @Override
    public void call(Subscriber<? super String> subscriber) {
        // Key 20 is combined with the check task id, so each task keeps its own last update time.
        long updateTime = HttpPortInfoManager.getInstance().getUpdatedTime(20, checkTask.getId());

        AppConfig.log(checkTask.getName() + " 开始获取验房报告数据，最后更新时间:" + DateUtils.format(updateTime * 1000, "yyyy-MM-dd HH:mm:ss"));
        //从服务器获取数据
        RepossessionInfoResponse response = BuildingApiService.getRepossessionInfo(updateTime, checkTask.getId());
        List repossessionInfoList = response.getRepossession_info();
        List<RepossessionMeterRecord> repossessionMeterRecordList = response.getRepossession_meter_record();
        List teamSettingList = response.getTeam_refused_cause();

        TimestampConverter.convertRepossessionInfoTimes(repossessionInfoList);
        TimestampConverter.convertRepossessionMeterRecordTimes(repossessionMeterRecordList);
        TimestampConverter.convertTeamSettingTimes(teamSettingList);

        // Photo logs are saved before the running check, so they stay even when the data itself is
        // not applied.
        SyncHelper.saveRepossessionPhotoLogs(checkTask.getProject_id(), checkTask.getId(), repossessionInfoList, repossessionMeterRecordList);

        // Meter records from the server are marked synced before saving. The meter record list
        // may be null here, and then the loop is skipped.
        if (repossessionMeterRecordList != null) {
            for (RepossessionMeterRecord item : repossessionMeterRecordList) {
                item.setSync_flag(true);
            }
        }

        if (!syncHelper.isRunning()) {
            subscriber.onCompleted();
            return;
        }

        RepossessionRepository.getInstance().applySyncChanges(repossessionInfoList, repossessionMeterRecordList, teamSettingList);
        // The timestamp is stored after the changes are applied; a stop before that leaves the old
        // time for the next run.
        HttpPortInfoManager.getInstance().saveUpdatedTimeWithParam(20, response.getTimestamp(), checkTask.getId());

        // For example, 2 infos, a null meter list and 1 cause give "repossessionInfoList_2
        // repossessionMeterRecordList_0 teamSettingList_1".
        String result = "repossessionInfoList_" + (repossessionInfoList == null ? 0 : repossessionInfoList.size())
                + " repossessionMeterRecordList_" + (repossessionMeterRecordList == null ? 0 : repossessionMeterRecordList.size())
                + " teamSettingList_" + (teamSettingList == null ? 0 : teamSettingList.size());
        subscriber.onNext(result);
    }
}
