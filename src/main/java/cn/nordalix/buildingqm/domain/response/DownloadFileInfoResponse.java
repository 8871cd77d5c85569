package cn.nordalix.buildingqm.domain.response;

import cn.nordalix.framework.http.response.BaseBizResponse;

import java.util.List;

/**
 * Reply to POST /v3/api/file/download/: up to three URLs for each known md5.
 */
public class DownloadFileInfoResponse extends BaseBizResponse {
    private List<DownloadUrlInfo> url_list;

    public List<DownloadUrlInfo> getUrl_list() {
        return url_list;
    }

    public static class DownloadUrlInfo {
        private String md5;
        private List<String> path;

        public String getMd5() {
            return md5;
        }

        public List<String> getPath() {
            return path;
        }
    }
}
