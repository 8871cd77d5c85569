/*
 * Carries one server reply with a list of ids under need_update and a timestamp, on top of
 * BaseBizResponse; the list starts empty and the timestamp null.
 */
package cn.nordalix.buildingqm.domain.response;

import cn.nordalix.framework.http.response.BaseBizResponse;

import java.util.ArrayList;
import java.util.List;

public class CheckTaskUpdateResponse extends BaseBizResponse {
    private List<Long> need_update = new ArrayList<>();
    private Long timestamp;

    public List<Long> getNeed_update() {
        return need_update;
    }

    public void setNeed_update(List<Long> need_update) {
        this.need_update = need_update;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
}
