/*
 * Plain data holder for one ASSIGN_USER row. It ties a user_id to a project, area, category, check
 * item and check standard, with nullable updated and deleted values. Like AssignDate it has no
 * session and no logic, and its ids are primitive longs, so an unset one reads 0 rather than null.
 */
package cn.nordalix.buildingqm.db.model;

/**
 * Entity mapped to table "ASSIGN_USER".
 */
public class AssignUser {

    /**
     * Only the key is boxed, so only it can be null. After the no-arg constructor, every other id
     * reads 0 until its setter runs.
     */
    private Long id;
    private long project_id;
    private long user_id;
    private long area_id;
    private long category_id;
    private long check_item_id;
    private long check_standard_id;
    private Long updated;
    private Long deleted;

    public AssignUser() {
    }

    /**
     * Six long parameters follow one another, from project_id to check_standard_id, so the
     * compiler cannot catch a swapped pair. Pass them in field order.
     */
    public AssignUser(Long id, long project_id, long user_id, long area_id, long category_id, long check_item_id, long check_standard_id, Long updated, Long deleted) {
        this.id = id;
        this.project_id = project_id;
        this.user_id = user_id;
        this.area_id = area_id;
        this.category_id = category_id;
        this.check_item_id = check_item_id;
        this.check_standard_id = check_standard_id;
        this.updated = updated;
        this.deleted = deleted;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getProject_id() {
        return project_id;
    }

    public void setProject_id(long project_id) {
        this.project_id = project_id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public long getArea_id() {
        return area_id;
    }

    public void setArea_id(long area_id) {
        this.area_id = area_id;
    }

    public long getCategory_id() {
        return category_id;
    }

    public void setCategory_id(long category_id) {
        this.category_id = category_id;
    }

    public long getCheck_item_id() {
        return check_item_id;
    }

    public void setCheck_item_id(long check_item_id) {
        this.check_item_id = check_item_id;
    }

    public long getCheck_standard_id() {
        return check_standard_id;
    }

    public void setCheck_standard_id(long check_standard_id) {
        this.check_standard_id = check_standard_id;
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
