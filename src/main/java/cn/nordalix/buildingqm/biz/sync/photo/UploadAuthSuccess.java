/*
 * Logs the fetched credential and refreshes the sync task's activity time; uploadPhotos itself
 * goes on to uploadBatch once subscribe returns.
 */
package cn.nordalix.buildingqm.biz.sync.photo;

import cn.nordalix.framework.util.AppConfig;
import cn.nordalix.framework.http.callback.ResultCallback;

class UploadAuthSuccess implements ResultCallback<String> {

    private final PhotoUploader photoUploader;

    UploadAuthSuccess(PhotoUploader photoUploader) {
        this.photoUploader = photoUploader;
    }

    @Override
    public void call(String hint) {
        AppConfig.logInfo("获取上传凭证成功");
        photoUploader.syncContext.updateLastActiveTime();
    }
}
