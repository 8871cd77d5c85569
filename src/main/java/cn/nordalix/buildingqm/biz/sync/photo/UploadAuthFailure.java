package cn.nordalix.buildingqm.biz.sync.photo;

import cn.nordalix.buildingqm.biz.sync.error.SyncHelper;
import cn.nordalix.framework.http.callback.ValueCallback;
import cn.nordalix.inspectionframework.sync.util.SyncException;

/**
 * retryCount is static and set to 1 by start(). The first two failures restart uploadPhotos; the
 * third reports a SyncException built with code 10.
 */
class UploadAuthFailure implements ValueCallback<Throwable> {

    private final PhotoUploader photoUploader;
    Long projectId;

    UploadAuthFailure(PhotoUploader photoUploader, Long projectId) {
        this.photoUploader = photoUploader;
        this.projectId = projectId;
    }

    @Override
    public void call(Throwable throwable) {
        PhotoUploader.retryCount++;
        if (PhotoUploader.retryCount > 3) {
            SyncException syncException = SyncHelper.toSyncException(10, throwable);
            photoUploader.subject.onError(syncException);
        } else {
            photoUploader.uploadPhotos(projectId);
        }
    }
}
