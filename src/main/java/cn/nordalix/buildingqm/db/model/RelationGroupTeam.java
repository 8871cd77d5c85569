/*
 * Plain bean holding a group id, a group name and a team id, each read and written through its own
 * getter and setter.
 */
package cn.nordalix.buildingqm.db.model;

/**
 * Entity mapped to table "RELATION_GROUP_TEAM".
 */
public class RelationGroupTeam {

    /**
     * All three fields are reference types, so a bean built with the no-argument constructor holds
     * null in each until its setter runs.
     */
    private Long group_id;
    private String group_name;
    private Long team_id;

    public RelationGroupTeam() {
    }

    public RelationGroupTeam(Long group_id, String group_name, Long team_id) {
        this.group_id = group_id;
        this.group_name = group_name;
        this.team_id = team_id;
    }

    public Long getGroup_id() {
        return group_id;
    }

    public void setGroup_id(Long group_id) {
        this.group_id = group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public Long getTeam_id() {
        return team_id;
    }

    public void setTeam_id(Long team_id) {
        this.team_id = team_id;
    }

}
