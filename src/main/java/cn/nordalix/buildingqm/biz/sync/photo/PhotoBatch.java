/*
 * Carries one URL request's MD5 list, cut by downloadPhotos with a partition size of 50, and
 * whether those photos are webp, the flag getFileUrl receives.
 */
package cn.nordalix.buildingqm.biz.sync.photo;

import java.util.List;

class PhotoBatch {
    private final PhotoDownloader photoDownloader;

    private boolean webp;

    private List<String> md5List;

    PhotoBatch(PhotoDownloader photoDownloader) {
        this.photoDownloader=photoDownloader;
    }

    public boolean isWebp() {
        return webp;
    }

    public void setWebp(boolean webp) {
        this.webp = webp;
    }

    public List<String> getMd5List() {
        return md5List;
    }

    public void setMd5List(List<String> md5List) {
        this.md5List = md5List;
    }
}
