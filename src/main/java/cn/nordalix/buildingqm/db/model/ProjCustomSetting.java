/*
 * Mutable row object for PROJ_CUSTOM_SETTING, filled and stored by ProjCustomSettingDao. Besides
 * the row id it holds a project id, a parent id, a main type number, a string key and value, and
 * update_at and delete_at longs. All of these are boxed, so each may be null. The id can stay null
 * before insert, and the DAO then writes the database-assigned id back into it.
 */
package cn.nordalix.buildingqm.db.model;

/**
 * Entity mapped to table "PROJ_CUSTOM_SETTING".
 */
public class ProjCustomSetting {

    /**
     * Stays null until insert if the caller chooses no id. After insert it equals the SQLite row
     * id.
     */
    private Long id;
    private Long project_id;
    private Long parent_id;
    private Integer main_type;
    private String s_key;
    private String value;
    private Long update_at;
    private Long delete_at;

    public ProjCustomSetting() {
    }

    /**
     * Arguments are in column order, the same order in which ProjCustomSettingDao.readEntity
     * passes them.
     */
    public ProjCustomSetting(Long id, Long project_id, Long parent_id, Integer main_type, String s_key, String value, Long update_at, Long delete_at) {
        this.id = id;
        this.project_id = project_id;
        this.parent_id = parent_id;
        this.main_type = main_type;
        this.s_key = s_key;
        this.value = value;
        this.update_at = update_at;
        this.delete_at = delete_at;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getProject_id() {
        return project_id;
    }

    public void setProject_id(Long project_id) {
        this.project_id = project_id;
    }

    public Long getParent_id() {
        return parent_id;
    }

    public void setParent_id(Long parent_id) {
        this.parent_id = parent_id;
    }

    public Integer getMain_type() {
        return main_type;
    }

    public void setMain_type(Integer main_type) {
        this.main_type = main_type;
    }

    public String getS_key() {
        return s_key;
    }

    public void setS_key(String s_key) {
        this.s_key = s_key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Long getUpdate_at() {
        return update_at;
    }

    public void setUpdate_at(Long update_at) {
        this.update_at = update_at;
    }

    public Long getDelete_at() {
        return delete_at;
    }

    public void setDelete_at(Long delete_at) {
        this.delete_at = delete_at;
    }

}
