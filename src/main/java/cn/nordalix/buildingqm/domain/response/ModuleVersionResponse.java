package cn.nordalix.buildingqm.domain.response;

import cn.nordalix.framework.http.response.BaseBizResponse;

/**
 * Module version check: update 1 means the module has moved to the app at url.
 */
public class ModuleVersionResponse extends BaseBizResponse {
    private int update;
    private String url;

    public int getUpdate() {
        return update;
    }

    public String getUrl() {
        return url;
    }
}
