package cn.nordalix.buildingqm.domain.response;

import cn.nordalix.framework.http.response.BaseBizResponse;

/**
 * State of an uploaded report: 0 not received, 1 processing, 2 failed (status_str says why), 3 done.
 */
public class ReportStatusResponse extends BaseBizResponse {
    private int status;
    private String status_str;

    public int getStatus() {
        return status;
    }

    public String getStatus_str() {
        return status_str;
    }
}
