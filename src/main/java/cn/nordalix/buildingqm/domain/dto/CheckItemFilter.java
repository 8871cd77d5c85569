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

    public List<Long> getUserIds() {
        return userIds;
    }

    public void setUserIds(List<Long> userIds) {
        this.userIds = userIds;
    }

    public Long getPosition() {
        return position;
    }

    public void setPosition(Long position) {
        this.position = position;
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
