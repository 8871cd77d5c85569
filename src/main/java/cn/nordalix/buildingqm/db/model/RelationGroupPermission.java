/*
 * Plain bean pairing a Long group_id with a String key; both are reference types, so either may be
 * null, and the no-argument constructor leaves both null.
 */
package cn.nordalix.buildingqm.db.model;

/**
 * Entity mapped to table "RELATION_GROUP_PERMISSION".
 */
public class RelationGroupPermission {

    private Long group_id;
    private String key;

    public RelationGroupPermission() {
    }

    public RelationGroupPermission(Long group_id, String key) {
        this.group_id = group_id;
        this.key = key;
    }

    public Long getGroup_id() {
        return group_id;
    }

    public void setGroup_id(Long group_id) {
        this.group_id = group_id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

}
