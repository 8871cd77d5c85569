package cn.nordalix.buildingqm.domain.dto;

import cn.nordalix.buildingqm.db.model.Area;
import cn.nordalix.buildingqm.db.model.CheckItem;
import cn.nordalix.framework.structure.SimpleTreeNode;

import java.util.List;

/**
 * Filter state for check items. Copies are shallow: the area node, check item, condition and all
 * id lists stay shared with the original, so changing a list through one copy changes it in the
 * other.
 */
public class CheckItemFilter implements Cloneable {
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public SimpleTreeNode<Area> getAreaNode() {
        return areaNode;
    }

    public void setAreaNode(SimpleTreeNode<Area> areaNode) {
        this.areaNode = areaNode;
    }

    public CheckItem getCheckItem() {
        return checkItem;
    }

    public void setCheckItem(CheckItem checkItem) {
        this.checkItem = checkItem;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public List<Long> getUserIds() {
        return userIds;
    }

    public void setUserIds(List<Long> userIds) {
        this.userIds = userIds;
    }

    public Long getPosition() {
        return position;
    }

    /** The screens that open a task's issues hand its id in here; it filters as the task id. */
    public void setPosition(Long position) {
        this.position = position;
        this.taskId = position;
    }

    public Long getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(Long sortOrder) {
        this.sortOrder = sortOrder;
    }

    public List<Long> getCheckItemIds() {
        return checkItemIds;
    }

    public void setCheckItemIds(List<Long> checkItemIds) {
        this.checkItemIds = checkItemIds;
    }

    public List<Long> getExcludedIds() {
        return excludedIds;
    }

    private Integer type;
    private SimpleTreeNode<Area> areaNode;
    private Long parentId = null;
    private Long categoryId;
    private Long taskId;
    private List<Long> userIds;
    private Long position;
    private Long sortOrder;
    private List<Long> checkItemIds;
    private List<Long> excludedIds;
    private CheckItem checkItem;
    private org.greenrobot.greendao.Property condition;

    private boolean checked = false;
    private boolean expanded = false;

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public org.greenrobot.greendao.Property getCondition() {
        return condition;
    }

    public void setCondition(org.greenrobot.greendao.Property condition) {
        this.condition = condition;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /*
     * The issue query (IssueManager) reads the values the filter views write, under these names.
     */

    /** The issue status picked in the filter (written as type). */
    public Integer getStatus() {
        return type;
    }

    /** The check standard picked in the filter (written as categoryId). */
    public Long getCheckStandardId() {
        return categoryId;
    }

    /** The repairer's user id picked in the filter (written as parentId). */
    public Long getRepairerId() {
        return parentId;
    }

    /** The area ids of the screen (written as userIds). */
    public List<Long> getAreaIds() {
        return userIds;
    }

    /** Nothing writes a single area id; the area node or the area ids are used. */
    public Long getAreaId() {
        return null;
    }

    /** The user's permission group id (written as sortOrder). */
    public Long getGroupId() {
        return sortOrder;
    }

    /** The active task ids (written as checkItemIds). */
    public List<Long> getTaskIds() {
        return checkItemIds;
    }

    public List<Long> getCheckStandardIds() {
        return excludedIds;
    }

    /** The issue column to sort by (written as condition). */
    public org.greenrobot.greendao.Property getSortProperty() {
        return condition;
    }

    /** The "created by me" toggle (written as checked). */
    public boolean isOnlyMine() {
        return checked;
    }

    /** The "waiting for me" toggle (written as expanded). */
    public boolean isFilterByStatus() {
        return expanded;
    }

    /**
     * Object.clone copies every field as it stands, including checked and expanded.
     */
    public CheckItemFilter copy() {
        CheckItemFilter clone = null;
        try {
            clone = (CheckItemFilter) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return clone;
    }
}
