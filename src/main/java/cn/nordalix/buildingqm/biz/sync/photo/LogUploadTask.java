/*
 * Extends the sync task lifecycle so that every finish, success or failure, starts a background
 * upload of locally stored custom logs before the base class handles the finish. On failure the
 * exception is first reported to analytics and to the custom log manager. A heartbeat timeout
 * finishes the task with error E202 and a user-facing message.
 */
package cn.nordalix.buildingqm.biz.sync.photo;

import cn.nordalix.buildingqm.biz.data.CustomLogManager;
import cn.nordalix.buildingqm.biz.sync.api.BuildingApiService;
import cn.nordalix.buildingqm.db.model.CustomLog;
import cn.nordalix.framework.util.AppConfig;
import cn.nordalix.framework.http.callback.ResultCallback;
import cn.nordalix.framework.http.callback.ValueCallback;
import cn.nordalix.houseqm.R;
import cn.nordalix.inspectionframework.sync.SyncTask;
import cn.nordalix.inspectionframework.sync.util.SyncException;
import cn.nordalix.inspectionframework.utils.Analytics;

import java.util.List;

import rx.schedulers.Schedulers;

public abstract class LogUploadTask extends SyncTask {

    @Override
    protected void onSyncSuccess() {
        // The upload runs on its own thread, so this only starts it and the base success handling
        // follows immediately.
        uploadLogs();
        super.onSyncSuccess();
    }

    @Override
    protected void onSyncFailed(SyncException e) {
        Analytics.reportError(appContext, e.getException());
        // Reported before uploadLogs reads the unsynced list, so any log this records can go out
        // in the same upload.
        CustomLogManager.getInstance().reportSyncException(e);
        uploadLogs();
        super.onSyncFailed(e);
    }

    protected void uploadLogs() {
        List<CustomLog> unsyncedCustomLogList = CustomLogManager.getInstance().getUnsyncedLogs();
        AppConfig.log("需要上传log的数量:" + unsyncedCustomLogList.size());
        CustomLogManager.getInstance().purgeSyncedLogs();
        if (unsyncedCustomLogList != null && !unsyncedCustomLogList.isEmpty()) {
            rx.Observable.create(new rx.Observable.OnSubscribe<String>() {

                @Override
                public void call(rx.Subscriber<? super String> subscriber) {
                    // Each log is marked synced only after its own upload returns, so if one
                    // upload throws, that log and the rest stay unsynced for a later run and the
                    // error callback reports the throwable.
                    for (CustomLog log : unsyncedCustomLogList) {
                        BuildingApiService.uploadCustomLog(log);
                        CustomLogManager.getInstance().markSynced(log.getId());
                    }
                    subscriber.onNext("log上传成功");
                }
            }).subscribeOn(Schedulers.newThread()).subscribe(new ResultCallback<String>() {
                @Override
                public void call(String msg) {
                    AppConfig.log(msg);
                }
            }, new ValueCallback<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    throwable.printStackTrace();
                    Analytics.reportError(appContext, throwable);
                }
            });
        }
    }

    @Override
    protected void onHeartbeatTimeout() {
        SyncException e = new SyncException("E202");
        e.setShowMsg(appContext.getString(R.string.sync_to_long));
        finishWithError(e);
    }
}
