/*
 * Holds one row made of a String id, three long ids named for team, category and check item, and
 * two Long stamps, exposed through a no-argument constructor, a full constructor and one getter
 * and setter per field; it stores values and applies no logic.
 */
package cn.nordalix.buildingqm.db.model;

/**
 * Entity mapped to table "RELATION_CATEGORY_CHECK_ITEM".
 */
public class RelationCategoryCheckItem {

    private String id;
    /**
     * team_id, category_id and check_item_id are primitive long, so they can never be null and
     * read 0 until set, while updated and deleted are Long and may be null.
     */
    private long team_id;
    private long category_id;
    private long check_item_id;
    private Long updated;
    private Long deleted;

    public RelationCategoryCheckItem() {
    }

    public RelationCategoryCheckItem(String id, long team_id, long category_id, long check_item_id, Long updated, Long deleted) {
        this.id = id;
        this.team_id = team_id;
        this.category_id = category_id;
        this.check_item_id = check_item_id;
        this.updated = updated;
        this.deleted = deleted;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getTeam_id() {
        return team_id;
    }

    public void setTeam_id(long team_id) {
        this.team_id = team_id;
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
