/*
 * Holds one CHECK_ITEM row plus tree state kept only in memory. Column values come from the
 * constructor or setters. A DAO attaches a session through __setDaoSession, after which
 * getCheckStandards can query the item's standards. getPathNodeIds turns the stored path into
 * ancestor ids, and the transient list and flags let a caller link items into a tree without
 * touching the table.
 */
package cn.nordalix.buildingqm.db.model;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "CHECK_ITEM".
 */
public class CheckItem {

    private Long id;
    /**
     * Primitive, so a root item reads 0. getPathNodeIds treats 0 as root and then ignores path
     * entirely.
     */
    private long father_id;
    private long team_id;
    private String name;
    private Integer type;
    private String desc;
    private String path;
    private Double total_scores;
    private Integer weight;
    private Long updated;
    private Long deleted;

    /** Not a column; transient so that Gson neither reads nor writes it. */
    private transient DaoSession daoSession;
    /** Tree state set by CheckItemManager.buildCheckItemTree; not columns. */
    private transient List<CheckItem> subCheckItemList = new ArrayList<>();
    /**
     * isInTree starts false and isLeaf starts true, so a fresh item counts as a leaf outside any
     * tree until its setters change that.
     */
    private transient boolean isInTree;
    private transient boolean isLeaf = true;

    public CheckItem() {
    }

    public CheckItem(Long id, long father_id, long team_id, String name, Integer type, String desc, String path, Double total_scores, Integer weight, Long updated, Long deleted) {
        this.id = id;
        this.father_id = father_id;
        this.team_id = team_id;
        this.name = name;
        this.type = type;
        this.desc = desc;
        this.path = path;
        this.total_scores = total_scores;
        this.weight = weight;
        this.updated = updated;
        this.deleted = deleted;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getFather_id() {
        return father_id;
    }

    public void setFather_id(long father_id) {
        this.father_id = father_id;
    }

    public long getTeam_id() {
        return team_id;
    }

    public void setTeam_id(long team_id) {
        this.team_id = team_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Double getTotal_scores() {
        return total_scores;
    }

    public void setTotal_scores(Double total_scores) {
        this.total_scores = total_scores;
    }

    public Integer getWeight() {
        return weight;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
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

    /** Reads the CheckStandard rows of this entity on each call, so rows written since are included. */
    public List<CheckStandard> getCheckStandards() {
        // A CheckItem made with new has no session until a DAO sets one, so the query cannot run
        // and this throws instead.
        if (daoSession == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        return daoSession.getCheckStandardDao()._queryCheckItem_CheckStandards(id);
    }

    /** Called by the DAO when the entity is loaded or inserted. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    /** Ancestor ids from path, root first: "/3/17/" gives [3, 17]; empty for a root item. */
    public List<Long> getPathNodeIds() {
        List<Long> ids = new ArrayList<>();
        // Both tests guard the split below: a null path would throw on split, and a nonzero
        // father_id is what marks an item as having ancestors.
        if (path != null && father_id != 0) {
            // split drops trailing empty strings but keeps the leading one, so "/3/17/" yields "",
            // "3", "17"; the empty check below skips the first.
            for (String nodeId : path.split("/")) {
                if (!nodeId.isEmpty()) {
                    // A segment that is not a decimal number makes Long.valueOf throw
                    // NumberFormatException, which propagates out of this method.
                    ids.add(Long.valueOf(nodeId));
                }
            }
        }
        return ids;
    }

    /**
     * Returns the live list, not a copy, so adding a child through it changes this item's subtree
     * directly.
     */
    public List<CheckItem> getSubCheckItemList() {
        return subCheckItemList;
    }

    public boolean isInTree() {
        return isInTree;
    }

    public void setIsInTree(boolean isInTree) {
        this.isInTree = isInTree;
    }

    public void setIsLeaf(boolean isLeaf) {
        this.isLeaf = isLeaf;
    }

}
