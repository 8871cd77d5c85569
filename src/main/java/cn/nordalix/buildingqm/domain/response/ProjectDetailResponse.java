package cn.nordalix.buildingqm.domain.response;

import cn.nordalix.buildingqm.db.model.Area;
import cn.nordalix.framework.http.response.BaseBizResponse;

import java.util.List;

/**
 * Areas of one project changed since the given timestamp.
 */
public class ProjectDetailResponse extends BaseBizResponse {
    private List<Area> area;
    private Long timestamp;

    public List<Area> getArea() {
        return area;
    }

    public Long getTimestamp() {
        return timestamp;
    }
}
