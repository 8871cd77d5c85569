/*
 * Plain bean holding four nullable Long ids for user, project, group and team, with a getter and
 * setter for each and no other logic.
 */
package cn.nordalix.buildingqm.db.model;

/**
 * Entity mapped to table "RELATION_USER_GROUP".
 */
public class RelationUserGroup {

    private Long user_id;
    private Long project_id;
    private Long group_id;
    private Long team_id;

    public RelationUserGroup() {
    }

    /**
     * All four parameters share the type Long, so the compiler cannot catch arguments passed in
     * the wrong order; each is stored exactly as given.
     */
    public RelationUserGroup(Long user_id, Long project_id, Long group_id, Long team_id) {
        this.user_id = user_id;
        this.project_id = project_id;
        this.group_id = group_id;
        this.team_id = team_id;
    }

    public Long getUser_id() {
        return user_id;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    public Long getProject_id() {
        return project_id;
    }

    public void setProject_id(Long project_id) {
        this.project_id = project_id;
    }

    public Long getGroup_id() {
        return group_id;
    }

    public void setGroup_id(Long group_id) {
        this.group_id = group_id;
    }

    public Long getTeam_id() {
        return team_id;
    }

    public void setTeam_id(Long team_id) {
        this.team_id = team_id;
    }

}
