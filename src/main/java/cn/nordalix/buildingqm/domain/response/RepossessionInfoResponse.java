/*
 * Carries one server reply with repossession info records, meter records and TeamSetting entries
 * in team_refused_cause, plus a timestamp, on top of BaseBizResponse.
 */
package cn.nordalix.buildingqm.domain.response;

import cn.nordalix.buildingqm.db.model.RepossessionInfo;
import cn.nordalix.buildingqm.db.model.RepossessionMeterRecord;
import cn.nordalix.buildingqm.db.model.TeamSetting;
import cn.nordalix.framework.http.response.BaseBizResponse;

import java.util.ArrayList;
import java.util.List;

public class RepossessionInfoResponse extends BaseBizResponse {
    /**
     * All three lists start empty, so getters return an empty list rather than null until a setter
     * replaces them.
     */
    private List<RepossessionInfo> repossession_info = new ArrayList<>();
    private List<RepossessionMeterRecord> repossession_meter_record = new ArrayList<>();
    private List<TeamSetting> team_refused_cause = new ArrayList<>();
    /**
     * Boxed with no initial value, so null until set; unboxing it earlier throws
     * NullPointerException.
     */
    private Long timestamp;

    public List<RepossessionInfo> getRepossession_info() {
        return repossession_info;
    }

    public void setRepossession_info(List<RepossessionInfo> repossession_info) {
        this.repossession_info = repossession_info;
    }

    public List<RepossessionMeterRecord> getRepossession_meter_record() {
        return repossession_meter_record;
    }

    /**
     * Stores the given list itself, so later changes to it show here.
     */
    public void setRepossession_meter_record(List<RepossessionMeterRecord> repossession_meter_record) {
        this.repossession_meter_record = repossession_meter_record;
    }

    public List<TeamSetting> getTeam_refused_cause() {
        return team_refused_cause;
    }

    public void setTeam_refused_cause(List<TeamSetting> team_refused_cause) {
        this.team_refused_cause = team_refused_cause;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
}
