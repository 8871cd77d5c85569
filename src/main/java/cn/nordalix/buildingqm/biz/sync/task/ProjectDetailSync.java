/*
 * Fetches a project's area changes since the time stored for key 3 and this project, queues
 * drawing downloads and saves the areas. call reads the stored time, requests the detail and
 * converts area times. It then builds a download log for each non-deleted area that has a drawing
 * MD5, and saves these logs before the syncHelper running check. Only while the sync still runs
 * are the areas saved, the new server timestamp stored and the area tree cache cleared, and then a
 * count summary is emitted.
 */
package cn.nordalix.buildingqm.biz.sync.task;

import cn.nordalix.buildingqm.AppConstants;
import cn.nordalix.buildingqm.biz.data.AreaTreeCache;
import cn.nordalix.buildingqm.biz.data.HttpPortInfoManager;
import cn.nordalix.buildingqm.biz.data.PhotoLogManager;
import cn.nordalix.buildingqm.biz.sync.api.BuildingApiService;
import cn.nordalix.buildingqm.biz.sync.error.TimestampConverter;
import cn.nordalix.buildingqm.db.model.Area;
import cn.nordalix.buildingqm.db.model.PhotoDownloadLog;
import cn.nordalix.buildingqm.domain.response.ProjectDetailResponse;
import cn.nordalix.framework.util.AppConfig;
import cn.nordalix.framework.util.DateUtils;
import cn.nordalix.framework.util.StringUtils;
import cn.nordalix.inspectionframework.sync.SyncTask;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class ProjectDetailSync implements Observable.OnSubscribe<String> {
    private SyncTask syncHelper;
    private Long projectId;
    private Long param1;

    public ProjectDetailSync(SyncTask syncHelper, Long projectId, Long param1) {
        this.syncHelper = syncHelper;
        this.projectId = projectId;
        this.param1 = param1;
    }

    @Override
    public void call(Subscriber<? super String> subscriber) {
        long updateTime = HttpPortInfoManager.getInstance().getUpdatedTime(3, projectId);

        AppConfig.log("开始同步项目详细信息，线程:" + Thread.currentThread().getName()
                + " 最后更新时间" + DateUtils.format(updateTime * 1000, "yyyy-MM-dd HH:mm:ss"));
        //从服务器获取数据
        ProjectDetailResponse projectDetailResponse = BuildingApiService.getProjectDetail(updateTime, projectId + "");
        List<Area> areaList = projectDetailResponse.getArea();
        TimestampConverter.convertAreaTimes(areaList);

        List<PhotoDownloadLog> photoDownloadLogList = new ArrayList<>();
        if (areaList != null) {
            for (Area area : areaList) {
                String md5 = area.getDrawing_md5();
                // A log is made only for areas with a non-empty drawing MD5 and a deleted value of
                // zero or less, so deleted areas queue no download.
                if (!StringUtils.isEmpty(md5) && area.getDeleted() <= 0) {
                    PhotoDownloadLog downloadLog = new PhotoDownloadLog();
                    downloadLog.setProject_id(projectId);
                    downloadLog.setMd5(md5);
                    downloadLog.setPath(AppConstants.IMAGE_DIR);
                    downloadLog.setParam1(param1);
                    // The path is the image directory rather than a file, and extension is set to
                    // 1 for every drawing log.
                    downloadLog.setExtension(1);

                    photoDownloadLogList.add(downloadLog);
                }
            }
        }

        PhotoLogManager.getInstance().savePhotoDownloadLogs(photoDownloadLogList);

        if (!syncHelper.isRunning()) {
            subscriber.onCompleted();
            return;
        }
        AreaTreeCache.getInstance().saveAreas(areaList);

        // The new timestamp is stored only after the areas are saved; if the sync stops first, the
        // next run asks again from the old time.
        HttpPortInfoManager.getInstance().saveUpdatedTimeWithParam(3, projectDetailResponse.getTimestamp(), projectId);
        if (areaList != null && areaList.size() > 0) {
            // The cache is cleared only when at least one area arrived; an empty or null list
            // leaves it as it is.
            AreaTreeCache.getInstance().clearCache();
        }
        String result = "ProjectId:" + projectId + " 数量：Area_" + (areaList == null ? 0 : areaList.size());
        subscriber.onNext(result);
    }
}
