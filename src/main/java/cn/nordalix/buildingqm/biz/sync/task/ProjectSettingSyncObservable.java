/*
 * Fetches the project settings and team settings that changed since one shared cursor, saves both
 * lists and emits their counts. A number derived from the two uids selects that cursor; it is read
 * before the request and written only after both saves. A stopped sync context means nothing is
 * saved and the subscriber only gets onCompleted.
 */
package cn.nordalix.buildingqm.biz.sync.task;

import cn.nordalix.buildingqm.biz.data.HttpPortInfoManager;
import cn.nordalix.buildingqm.biz.data.SettingRepository;
import cn.nordalix.buildingqm.biz.sync.api.BuildingApiService;
import cn.nordalix.buildingqm.biz.sync.error.TimestampConverter;
import cn.nordalix.buildingqm.domain.response.ProjAndTeamSettingResponse;
import cn.nordalix.framework.util.AppConfig;
import cn.nordalix.framework.util.DateUtils;
import cn.nordalix.inspectionframework.sync.SyncTask;

import java.util.List;

/**
 * Downloads project and team settings in one call. The cursor under key 13 is kept for the set of
 * project and team ids asked for, so that a project or team joined later gets its older settings.
 */
public class ProjectSettingSyncObservable implements rx.Observable.OnSubscribe<String> {
    private SyncTask syncContext;
    private String teamUid;
    private String projectUid;

    public ProjectSettingSyncObservable(SyncTask syncContext,String projectUid,String teamUid) {
        this.syncContext = syncContext;
        this.projectUid = projectUid;
        this.teamUid = teamUid;
    }

    @Override
    public void call(rx.Subscriber<? super String> subscriber) {
        // String.hashCode gives an int that is widened to long, so the key can be negative, and
        // swapping the two uids gives a different key. For example, "a" and "b" give "a|b", whose
        // hash is 97*961 + 124*31 + 98 = 97159. A null uid becomes the text null in the
        // concatenation.
        long idsKey = (projectUid + "|" + teamUid).hashCode();
        long syncTime = HttpPortInfoManager.getInstance().getUpdatedTime(13, idsKey);
        AppConfig.info("开始同步设置信息接口，线程:" + Thread.currentThread().getName() + " 最后更新时间" + DateUtils.format(syncTime * 1000, "yyyy-MM-dd HH:mm:ss"));

        ProjAndTeamSettingResponse result = BuildingApiService.getProjAndTeamSetting(projectUid,teamUid, syncTime);

        List projectSettings = result.getProject_setting_list();
        List teamSettings = result.getTeam_setting_list();

        TimestampConverter.convertProjSettingTimes(projectSettings);
        TimestampConverter.convertTeamSettingTimes(teamSettings);
        if (!this.syncContext.isRunning()) {
            subscriber.onCompleted();
            return;
        }
        // Both lists are saved before the cursor, so an exception in either save leaves the old
        // time for the next run.
        SettingRepository.getInstance().saveProjSettings(projectSettings);
        SettingRepository.getInstance().saveTeamSettings(teamSettings);
        HttpPortInfoManager.getInstance().saveUpdatedTimeWithParam(13, result.getTimestamp(), idsKey);

        int countProjectSettings = 0;
        if (projectSettings == null) {
            countProjectSettings = 0;
        } else {
            countProjectSettings = projectSettings.size();
        }
        int countTeamSettings = 0;
        if (teamSettings == null) {
            countTeamSettings = 0;
        } else {
            countTeamSettings = teamSettings.size();
        }
        subscriber.onNext("projSettingList_" + countProjectSettings + " teamSettingList_" + countTeamSettings);
    }
}
