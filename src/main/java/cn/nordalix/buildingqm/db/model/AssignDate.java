/*
 * Plain data holder for one ASSIGN_DATE row. It links a project, category, check item and check
 * standard to an int date_day, with nullable updated and deleted values. It has no session and no
 * logic, so it is built either by the full constructor or by the no-arg one followed by setters.
 */
package cn.nordalix.buildingqm.db.model;

/**
 * Entity mapped to table "ASSIGN_DATE".
 */
public class AssignDate {

    /**
     * Boxed, so it can be null for a row that has no key yet. The other ids are primitive and read
     * 0 when never set.
     */
    private Long id;
    private long project_id;
    private long category_id;
    private long check_item_id;
    private long check_standard_id;
    private int date_day;
    private Long updated;
    private Long deleted;

    public AssignDate() {
    }

    /**
     * Arguments go in field order. The four long ids sit next to each other, so a swapped pair
     * still compiles and silently lands in the wrong field.
     */
    public AssignDate(Long id, long project_id, long category_id, long check_item_id, long check_standard_id, int date_day, Long updated, Long deleted) {
        this.id = id;
        this.project_id = project_id;
        this.category_id = category_id;
        this.check_item_id = check_item_id;
        this.check_standard_id = check_standard_id;
        this.date_day = date_day;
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

    public int getDate_day() {
        return date_day;
    }

    public void setDate_day(int date_day) {
        this.date_day = date_day;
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
