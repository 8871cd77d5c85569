/*
 * Plain bean for one row carrying a relation type, the project, task and user ids it ties
 * together, and nullable updated and deleted stamps; it only stores and returns values.
 */
package cn.nordalix.buildingqm.db.model;

/**
 * Entity mapped to table "RELATION_TASK_USER".
 */
public class RelationTaskUser {

    private Long id;
    /**
     * relation_type is an Integer whose values are not interpreted here, and it may be null.
     */
    private Integer relation_type;
    /**
     * project_id, task_id and user_id are primitive long: they are never null and hold 0 until
     * set.
     */
    private long project_id;
    private long task_id;
    private long user_id;
    private Long updated;
    private Long deleted;

    public RelationTaskUser() {
    }

    /**
     * Arguments are positional, and the three long ids sit side by side, so swapping any two still
     * compiles and stores them in the wrong fields.
     */
    public RelationTaskUser(Long id, Integer relation_type, long project_id, long task_id, long user_id, Long updated, Long deleted) {
        this.id = id;
        this.relation_type = relation_type;
        this.project_id = project_id;
        this.task_id = task_id;
        this.user_id = user_id;
        this.updated = updated;
        this.deleted = deleted;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getRelation_type() {
        return relation_type;
    }

    public void setRelation_type(Integer relation_type) {
        this.relation_type = relation_type;
    }

    public long getProject_id() {
        return project_id;
    }

    public void setProject_id(long project_id) {
        this.project_id = project_id;
    }

    public long getTask_id() {
        return task_id;
    }

    public void setTask_id(long task_id) {
        this.task_id = task_id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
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
