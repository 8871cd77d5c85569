/*
 * Plain data holder for one CUSTOM_LOG row: two version strings, two keys, a detail text, a
 * create_at value, a path and a sync_flag. CustomLogDao builds it through the constructor or the
 * setters and writes it through the getters, in the column order of its Properties.
 */
package cn.nordalix.buildingqm.db.model;

/**
 * Entity mapped to table "CUSTOM_LOG".
 */
public class CustomLog {

    /**
     * Stays null for a new log unless set. CustomLogDao.updateKeyAfterInsert then fills it with
     * the SQLite row id.
     */
    private Long id;
    private String app_version;
    private String system_version;
    private String primary_key;
    private String secondary_key;
    private String detail;
    private Long create_at;
    /**
     * Primitive, so it is never null. CustomLogDao stores it as 1 or 0 in a NOT NULL column.
     */
    private boolean sync_flag;
    private String path;

    public CustomLog() {
    }

    /**
     * Parameter order matches cursor columns 0 to 8, which readEntity relies on. Five String
     * parameters sit in sequence, so a misordered call still compiles.
     */
    public CustomLog(Long id, String app_version, String system_version, String primary_key, String secondary_key, String detail, Long create_at, boolean sync_flag, String path) {
        this.id = id;
        this.app_version = app_version;
        this.system_version = system_version;
        this.primary_key = primary_key;
        this.secondary_key = secondary_key;
        this.detail = detail;
        this.create_at = create_at;
        this.sync_flag = sync_flag;
        this.path = path;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getSystem_version() {
        return system_version;
    }

    public void setSystem_version(String system_version) {
        this.system_version = system_version;
    }

    public String getPrimary_key() {
        return primary_key;
    }

    public void setPrimary_key(String primary_key) {
        this.primary_key = primary_key;
    }

    public String getSecondary_key() {
        return secondary_key;
    }

    public void setSecondary_key(String secondary_key) {
        this.secondary_key = secondary_key;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public Long getCreate_at() {
        return create_at;
    }

    public void setCreate_at(Long create_at) {
        this.create_at = create_at;
    }

    /**
     * CustomLogDao.bindValues calls this by name, so renaming it to isSync_flag breaks the DAO.
     */
    public boolean getSync_flag() {
        return sync_flag;
    }

    public void setSync_flag(boolean sync_flag) {
        this.sync_flag = sync_flag;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

}
