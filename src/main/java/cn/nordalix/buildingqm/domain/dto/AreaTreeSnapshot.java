/*
 * Holds a view of an area tree: a root node, a child list, a depth, an index and a list of node
 * references; copy and clone give a new snapshot whose node list can change without touching the
 * original.
 */
package cn.nordalix.buildingqm.domain.dto;

import cn.nordalix.buildingqm.db.model.Area;
import cn.nordalix.framework.structure.SimpleTreeNode;

import java.util.ArrayList;
import java.util.List;

public class AreaTreeSnapshot implements Cloneable {
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public SimpleTreeNode<Area> getRoot() {
        return root;
    }

    public void setRoot(SimpleTreeNode<Area> root) {
        this.root = root;
    }

    public void setChildren(List<SimpleTreeNode<Area>> children) {
        this.children = children;
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public List<AreaNodeRef> getNodes() {
        return nodes;
    }

    public void setNodes(List<AreaNodeRef> nodes) {
        this.nodes = nodes;
    }

    private SimpleTreeNode<Area> root;
    private List<SimpleTreeNode<Area>> children;
    private int depth;
    private int index;
    private List<AreaNodeRef> nodes;

    /**
     * Root, children and the node references themselves are shared with this snapshot; only the
     * nodes list is new, so adding or removing entries in the copy leaves this one alone. nodes
     * must be set first, or size() throws NullPointerException.
     */
    public AreaTreeSnapshot copy() {
        AreaTreeSnapshot clone = new AreaTreeSnapshot();
        clone.setRoot(this.root);
        clone.setChildren(this.children);
        clone.setDepth(this.depth);
        clone.setIndex(this.index);

        List<AreaNodeRef> list = new ArrayList<>(this.nodes.size());
        list.addAll(nodes);
        clone.setNodes(list);

        return clone;
    }
}
