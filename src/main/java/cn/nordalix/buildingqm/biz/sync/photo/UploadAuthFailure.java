/*
 * Handles a failed credential fetch: start() leaves retryCount at 1, so failures one and two retry
 * uploadPhotos and the third, taking it to 4, reports a SyncException built with code 10.
 */
package cn.nordalix.buildingqm.biz.sync.photo;

import cn.nordalix.buildingqm.biz.sync.error.SyncHelper;
import cn.nordalix.framework.http.callback.ValueCallback;
import cn.nordalix.inspectionframework.sync.util.SyncException;

class UploadAuthFailure implements ValueCallback<Throwable> {

    private final PhotoUploader photoUploader;
    Long checkTaskId;

    UploadAuthFailure(PhotoUploader photoUploader, Long checkTaskId) {
        this.photoUploader = photoUploader;
        this.checkTaskId = checkTaskId;
    }

    @Override
    public void call(Throwable throwable) {
        PhotoUploader.retryCount++;
        if (PhotoUploader.retryCount > 3) {
            SyncException syncException = SyncHelper.toSyncException(10, throwable);
            photoUploader.subject.onError(syncException);
        } else {
            photoUploader.uploadPhotos(checkTaskId);
        }
    }
}
