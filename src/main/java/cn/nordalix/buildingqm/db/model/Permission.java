/*
 * Holds one permission row as three strings: a key, an app key and a title. Each has a getter and
 * setter; nothing checks the values, so any of them may be null.
 */
package cn.nordalix.buildingqm.db.model;

/**
 * Entity mapped to table "PERMISSION".
 */
public class Permission {

    private String key;
    private String app_key;
    private String title;

    public Permission() {
    }

    /**
     * Argument order is key, app key, title, the same order as the fields.
     */
    public Permission(String key, String app_key, String title) {
        this.key = key;
        this.app_key = app_key;
        this.title = title;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getApp_key() {
        return app_key;
    }

    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
