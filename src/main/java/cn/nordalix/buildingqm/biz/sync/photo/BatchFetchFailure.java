package cn.nordalix.buildingqm.biz.sync.photo;

import cn.nordalix.buildingqm.biz.sync.error.SyncHelper;
import cn.nordalix.framework.http.callback.ValueCallback;
import cn.nordalix.inspectionframework.sync.util.SyncException;

/**
 * retryCount is static and set to 1 by start(). The first two failures restart downloadPhotos from
 * its query; the third reports a SyncException built with code 17.
 */
class BatchFetchFailure implements ValueCallback<Throwable> {

    private final PhotoDownloader photoDownloader;
    Long projectId;

    BatchFetchFailure(PhotoDownloader photoDownloader, Long projectId) {
        this.photoDownloader = photoDownloader;
        this.projectId = projectId;
    }

    @Override
    public void call(Throwable throwable) {
        PhotoDownloader.retryCount++;
        if (PhotoDownloader.retryCount > 3) {
            SyncException syncException = SyncHelper.toSyncException(17, throwable);
            photoDownloader.subject.onError(syncException);
        } else {
            photoDownloader.downloadPhotos(projectId);
        }
    }
}
