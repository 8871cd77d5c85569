/*
 * Holds one project setting row: a boxed id, a project id, a key and value string, and updated and
 * deleted longs. Each field has a getter and setter that only read or assign it.
 */
package cn.nordalix.buildingqm.db.model;

/**
 * Entity mapped to table "PROJ_SETTING".
 */
public class ProjSetting {

    private Long id;
    /**
     * Unlike the other numbers this is a primitive long, so it is never null and defaults to 0
     * after the no-argument constructor.
     */
    private long project_id;
    private String key;
    private String value;
    private Long updated;
    private Long deleted;

    public ProjSetting() {
    }

    /**
     * project_id is primitive here, so passing a null Long to it fails on unboxing with a
     * NullPointerException.
     */
    public ProjSetting(Long id, long project_id, String key, String value, Long updated, Long deleted) {
        this.id = id;
        this.project_id = project_id;
        this.key = key;
        this.value = value;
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

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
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
