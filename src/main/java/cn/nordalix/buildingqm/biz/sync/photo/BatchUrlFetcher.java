/*
 * Fetches download URLs for one PhotoBatch's MD5s, writes them into the photo download logs and
 * emits the batch's one-based number for BatchFetchSuccess.
 */
package cn.nordalix.buildingqm.biz.sync.photo;

import cn.nordalix.buildingqm.biz.data.PhotoLogManager;
import cn.nordalix.buildingqm.biz.sync.api.BuildingApiService;
import cn.nordalix.buildingqm.domain.response.DownloadFileInfoResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class BatchUrlFetcher implements rx.Observable.OnSubscribe<String> {

    private final PhotoDownloader photoDownloader;

    PhotoBatch batch;

    int index;

    BatchUrlFetcher(PhotoDownloader photoDownloader, PhotoBatch batch, int index) {
        this.photoDownloader = photoDownloader;
        this.batch = batch;
        this.index = index;
    }

    @Override
    public void call(rx.Subscriber<? super String> hSubscriber) {
        //同步图片URL信息
        DownloadFileInfoResponse response = BuildingApiService.getFileUrl(batch.getMd5List(), batch.isWebp());
        // Maps each MD5 to its URL list; with a null or empty url_list the map stays empty and
        // updatePhotoUrls is still called with it.
        Map<String, List<String>> map = new HashMap<>();
        List<DownloadFileInfoResponse.DownloadUrlInfo> downloadUrlList = response.getUrl_list();
        if (downloadUrlList != null && !downloadUrlList.isEmpty()) {
            for (DownloadFileInfoResponse.DownloadUrlInfo downloadUrlInfo : downloadUrlList) {
                map.put(downloadUrlInfo.getMd5(), downloadUrlInfo.getPath());
            }
        }
        PhotoLogManager.getInstance().updatePhotoUrls(map);
        // Emits index + 1, so batch 0 is logged as "1"; no onCompleted follows.
        hSubscriber.onNext(index + 1 + "");
    }
}
