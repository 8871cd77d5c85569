/*
 * Plain bean for a team holding the nullable Long fields id, parent_id, updated and deleted, each
 * with a getter and setter; TeamDao reads and writes these four fields in this order.
 */
package cn.nordalix.buildingqm.db.model;

/**
 * Entity mapped to table "TEAM".
 */
public class Team {

    private Long id;
    private Long parent_id;
    private Long updated;
    private Long deleted;

    public Team() {
    }

    /**
     * The parameters follow the column order used by TeamDao.readEntity, which builds each Team
     * through this constructor.
     */
    public Team(Long id, Long parent_id, Long updated, Long deleted) {
        this.id = id;
        this.parent_id = parent_id;
        this.updated = updated;
        this.deleted = deleted;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getParent_id() {
        return parent_id;
    }

    public void setParent_id(Long parent_id) {
        this.parent_id = parent_id;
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
