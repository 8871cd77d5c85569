package cn.nordalix.buildingqm.domain.response;

import cn.nordalix.framework.http.response.BaseBizResponse;

/**
 * Reply to POST /v2/api/login: the user id, the token, the display name and the server time (s).
 */
public class LoginResponse extends BaseBizResponse {
    private Long uid;
    private String token;
    private String name;
    private Long timestamp;

    public Long getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getName() {
        return name;
    }

    public Long getTimestamp() {
        return timestamp;
    }
}
