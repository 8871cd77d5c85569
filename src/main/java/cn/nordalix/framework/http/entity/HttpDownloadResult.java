package cn.nordalix.framework.http.entity;

/**
 * Where a download was written on disk.
 */
public class HttpDownloadResult {

    private String diskPath;

    public String getDiskPath() {
        return diskPath;
    }

    public void setDiskPath(String diskPath) {
        this.diskPath = diskPath;
    }
}
