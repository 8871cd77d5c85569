package cn.nordalix.buildingqm.domain.response;

import cn.nordalix.buildingqm.db.model.ProjSetting;
import cn.nordalix.buildingqm.db.model.TeamSetting;
import cn.nordalix.framework.http.response.BaseBizResponse;

import java.util.List;

/**
 * Project and team key/value settings changed since the given timestamp.
 */
public class ProjAndTeamSettingResponse extends BaseBizResponse {
    private List<ProjSetting> project_setting_list;
    private List<TeamSetting> team_setting_list;
    private Long timestamp;

    public List<ProjSetting> getProject_setting_list() {
        return project_setting_list;
    }

    public List<TeamSetting> getTeam_setting_list() {
        return team_setting_list;
    }

    public Long getTimestamp() {
        return timestamp;
    }
}
