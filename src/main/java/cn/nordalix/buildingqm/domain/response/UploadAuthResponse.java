package cn.nordalix.buildingqm.domain.response;

import cn.nordalix.framework.http.response.BaseBizResponse;

/**
 * The authorisation for the first photo upload.
 */
public class UploadAuthResponse extends BaseBizResponse {
    private String upload_auth;

    public String getUpload_auth() {
        return upload_auth;
    }
}
