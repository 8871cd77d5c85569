/*
 * Mirrors the server's projects and teams in the local database. saveProjectsAndTeams treats the
 * project list as a full snapshot, deleting local projects missing from it, while teams are only
 * upserted or deleted by their own deleted counter. The other methods read the stored rows, join
 * their ids into comma-separated strings, or resolve a team to its parent team.
 */
package cn.nordalix.buildingqm.biz.data;

import android.text.TextUtils;

import cn.nordalix.buildingqm.db.DatabaseManager;
import cn.nordalix.buildingqm.db.model.Project;
import cn.nordalix.buildingqm.db.model.ProjectDao;
import cn.nordalix.buildingqm.db.model.Team;
import cn.nordalix.buildingqm.db.model.TeamDao;

import java.util.ArrayList;
import java.util.List;

public class ProjectTeamManager {
    private static ProjectTeamManager instance = null;

    private ProjectTeamManager() {
    }

    public static ProjectTeamManager getInstance() {
        if (instance == null) {
            instance = new ProjectTeamManager();
        }
        return instance;
    }

    public ProjectDao getProjectDao() {
        return DatabaseManager.getInstance().getDaoSession().getProjectDao();
    }

    public TeamDao getTeamDao() {
        return DatabaseManager.getInstance().getDaoSession().getTeamDao();
    }

    public List<Team> loadAllTeams() {
        return getTeamDao().loadAll();
    }

    public List<Project> loadAllProjects() {
        return getProjectDao().loadAll();
    }

    /**
     * 获取所有的projects id 以逗号分割的字符串
     *
     * @return 字符串
     */
    public String getAllProjectIds() {
        // Ids are joined in loadAll order; an empty table gives "".
        List<Project> projects = getProjectDao().loadAll();
        List<Long> ids = new ArrayList<>();
        for (Project item : projects) {
            ids.add(item.getId());
        }
        return   TextUtils.join(",", ids);
    }

    /**
     * 获取所有的teams id 以逗号分割的字符串
     *
     * @return 字符串
     */
    public String getAllTeamIds() {
        List<Team> teams = getTeamDao().loadAll();
        List<Long> ids = new ArrayList<>();
        for (Team team : teams) {
            ids.add(team.getId());
        }
        return TextUtils.join(",", ids);
    }


    /**
     * Goes at most one level up, and returns null when teamId or its parent is not stored.
     */
    public Team getTeamOrParent(Long teamId) {
        Team team = getTeamDao().load(teamId);
        if (team != null) {
            // The team's parent_id must be non-null; equals compares the Long value with 0.
            if (!team.getParent_id().equals(0L)) {
                // 判断此team是否有parent_id，有则取上级team
                team = getTeamDao().load(team.getParent_id());
            }
        }
        return team;
    }

    /**
     * 获取projects Ids
     *
     * @return list ids
     */
    public List<Long> getProjectIds(List<Project> projects) {
        // A null list gives an empty list rather than null.
        List<Long> ids = new ArrayList<>();
        if (projects != null) {
            for (Project project : projects) {
                ids.add(project.getId());
            }
        }
        return ids;
    }

    public void saveProjectsAndTeams(List<Project> projects, List<Team> teams) {
        // 将project分成有效的和无效的
        List<Project> valid = new ArrayList<>();
        List<Long> invalid = new ArrayList<>();

        if (projects != null && !projects.isEmpty()) {
            for (Project project : projects) {
                // A deleted value above zero marks a project removed on the server; its id goes to
                // the delete batch.
                if (project.getDeleted() > 0) {
                    invalid.add(project.getId());
                } else {
                    valid.add(project);
                }
            }
        }

        // 将teams分成有效的和无效的
        List<Team> validTeams = new ArrayList<>();
        List<Long> invalidTeams = new ArrayList<>();

        if (teams != null && !teams.isEmpty()) {
            for (Team team : teams) {
                if (team.getDeleted() > 0) {
                    invalidTeams.add(team.getId());
                } else {
                    validTeams.add(team);
                }
            }
        }

        // 找出本地有而有效列表中没有的项目
        List<Project> localProjects = getProjectDao().loadAll();
        List<Long> deletedProjects = new ArrayList<>();
        // Any local project whose id is not in the valid list is deleted, so a null or empty
        // projects list removes every stored project; e.g. local 1, 2, 3 with valid 2 and 4
        // deletes 1 and 3, then upserts 2 and 4.
        for (Project localProject : localProjects) {
            boolean isExist = false;
            for (Project project : valid) {
                if (localProject.getId().equals(project.getId())) {
                    isExist = true;
                    break;
                }
            }

            if (!isExist) {
                deletedProjects.add(localProject.getId());
            }
        }

        // 将这些project从本地数据库删除
        if (!deletedProjects.isEmpty()) {
            // Stale projects are deleted before the upsert below, so no valid project is removed
            // after being saved.
            getProjectDao().deleteByKeyInTx(deletedProjects);
        }

        // 将有效的project/team保存到本地，将无效的删除
        if (valid.size() > 0) {
            getProjectDao().insertOrReplaceInTx(valid);
        }
        if (invalid.size() > 0) {
            getProjectDao().deleteByKeyInTx(invalid);
        }

        // Teams have no stale-row step: a local team that is simply absent from the list stays
        // stored.
        if (validTeams.size() > 0) {
            getTeamDao().insertOrReplaceInTx(validTeams);
        }

        if (invalidTeams.size() > 0) {
            getTeamDao().deleteByKeyInTx(invalidTeams);
        }
    }
}
