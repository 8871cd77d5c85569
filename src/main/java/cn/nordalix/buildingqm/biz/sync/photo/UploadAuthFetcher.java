/*
 * Requests an upload credential and stores it on PhotoUploader for the first upload, then emits an
 * empty string so UploadAuthSuccess runs.
 */
package cn.nordalix.buildingqm.biz.sync.photo;

import cn.nordalix.buildingqm.biz.sync.api.BuildingApiService;
import cn.nordalix.buildingqm.domain.response.UploadAuthResponse;

class UploadAuthFetcher implements rx.Observable.OnSubscribe<String> {

    private final PhotoUploader photoUploader;

    UploadAuthFetcher(PhotoUploader photoUploader) {
        this.photoUploader = photoUploader;
    }

    @Override
    public void call(rx.Subscriber<? super String> hSubscriber) {
        UploadAuthResponse uploadAuthResponse = BuildingApiService.getUploadAuth();
        photoUploader.uploadAuth = uploadAuthResponse.getUpload_auth();
        hSubscriber.onNext("");
    }
}
