/*
 * Fetches a project's custom settings in full, with no cursor, saves them and emits their count as
 * projCustomSettingList_n. If the sync context has stopped by the time the settings are converted,
 * nothing is saved and the subscriber only gets onCompleted.
 */
package cn.nordalix.buildingqm.biz.sync.task;

import cn.nordalix.buildingqm.biz.data.ProjCustomSettingManager;
import cn.nordalix.buildingqm.biz.sync.api.BuildingApiService;
import cn.nordalix.buildingqm.biz.sync.error.TimestampConverter;
import cn.nordalix.inspectionframework.sync.SyncTask;

import java.util.List;

public class CustomSettingSyncObservable implements rx.Observable.OnSubscribe<String> {
    private SyncTask syncContext;
    private String projectUid;

    public CustomSettingSyncObservable(SyncTask syncContext,String projectUid) {
        this.syncContext = syncContext;
        this.projectUid = projectUid;
    }

    @Override
    public void call(rx.Subscriber<? super String> subscriber) {

        List settings = BuildingApiService.getProjCustomSetting(this.projectUid).getSetting();
        TimestampConverter.convertProjCustomSettingTimes(settings);
        if (!this.syncContext.isRunning()) {
            subscriber.onCompleted();
            return;
        }
        ProjCustomSettingManager.getInstance().saveCustomSettings(settings);
        int count = 0;
        // A null setting list counts as 0, which gives projCustomSettingList_0.
        if (settings == null) {
            count = 0;
        } else {
            count = settings.size();
        }
        subscriber.onNext("projCustomSettingList_" + count);

    }
}
