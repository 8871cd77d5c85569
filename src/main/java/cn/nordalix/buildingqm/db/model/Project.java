/*
 * Mutable row object for PROJECT, stored and loaded by ProjectDao. It holds an id, a team id, a
 * name, and updated and deleted longs, all boxed and nullable.
 */
package cn.nordalix.buildingqm.db.model;

/**
 * Entity mapped to table "PROJECT".
 */
public class Project {

    /**
     * A null id before insert lets ProjectDao take the row id that SQLite assigns and store it
     * here.
     */
    private Long id;
    private Long team_id;
    private String name;
    private Long updated;
    private Long deleted;

    public Project() {
    }

    /**
     * Argument order matches the column order that ProjectDao.readEntity reads.
     */
    public Project(Long id, Long team_id, String name, Long updated, Long deleted) {
        this.id = id;
        this.team_id = team_id;
        this.name = name;
        this.updated = updated;
        this.deleted = deleted;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTeam_id() {
        return team_id;
    }

    public void setTeam_id(Long team_id) {
        this.team_id = team_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getUpdated() {
        return updated;
    }

    public void setUpdated(Long updated) {
        this.updated = updated;
    }

    public Long getDeleted() {
        return deleted;
    }

    public void setDeleted(Long deleted) {
        this.deleted = deleted;
    }

}
