package cn.nordalix.buildingqm.domain.response;

import cn.nordalix.buildingqm.db.model.Project;
import cn.nordalix.buildingqm.db.model.Team;
import cn.nordalix.framework.http.response.BaseBizResponse;

import java.util.List;

/**
 * The user's projects and teams.
 */
public class ProjectResponse extends BaseBizResponse {
    private List<Project> projects;
    private List<Team> teams;
    private Long timestamp;

    public List<Project> getProjects() {
        return projects;
    }

    public List<Team> getTeams() {
        return teams;
    }

    public Long getTimestamp() {
        return timestamp;
    }
}
