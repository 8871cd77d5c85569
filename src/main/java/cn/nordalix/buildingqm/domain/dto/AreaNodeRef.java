/*
 * Pairs an area tree node with two integers, depth and order, kept as boxed values that stay null
 * until set, so callers must set them before unboxing.
 */
package cn.nordalix.buildingqm.domain.dto;

import cn.nordalix.buildingqm.db.model.Area;
import cn.nordalix.framework.structure.SimpleTreeNode;

public class AreaNodeRef {
    private SimpleTreeNode<Area> node;
    private Integer depth;
    private Integer order;

    public SimpleTreeNode<Area> getNode() {
        return node;
    }

    public void setNode(SimpleTreeNode<Area> node) {
        this.node = node;
    }

    public Integer getDepth() {
        return depth;
    }

    public void setDepth(Integer depth) {
        this.depth = depth;
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }
}
