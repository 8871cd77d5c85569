package cn.nordalix.buildingqm.domain.response;

import cn.nordalix.framework.http.response.BaseBizResponse;

/**
 * Reply to a photo upload: the authorisation for the next one.
 */
public class UploadPhotoResponse extends BaseBizResponse {
    private String upload_auth;

    public String getUpload_auth() {
        return upload_auth;
    }
}
