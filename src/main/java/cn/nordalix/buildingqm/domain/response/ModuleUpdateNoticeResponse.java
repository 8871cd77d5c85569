package cn.nordalix.buildingqm.domain.response;

import cn.nordalix.framework.http.response.BaseBizResponse;

/**
 * Module update notice: show 1 means the message is shown, with url to download from.
 */
public class ModuleUpdateNoticeResponse extends BaseBizResponse {
    private int show;
    private String message;
    private String url;

    public int getShow() {
        return show;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }
}
