/*
 * Generic tree node holding a value, a parent link and an ordered child list. addChild wraps a
 * value in a new node under this one, while addChildNode attaches an existing node.
 */
package cn.nordalix.framework.structure;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SimpleTreeNode<T> implements Serializable {

    private T data;
    private SimpleTreeNode<T> parent;
    private List<SimpleTreeNode<T>> children;

    public SimpleTreeNode(T data) {
        this.data = data;
        this.children = new ArrayList<>();
    }

    public SimpleTreeNode<T> addChild(T child) {
        SimpleTreeNode<T> childNode = new SimpleTreeNode<>(child);
        childNode.parent = this;
        this.children.add(childNode);
        return childNode;
    }

    public void addChildren(List<T> children) {
        for (T child : children) {
            addChild(child);
        }
    }

    /**
     * Only the parent link is overwritten: a node already under another parent stays in that
     * parent's child list too.
     */
    public SimpleTreeNode<T> addChildNode(SimpleTreeNode<T> child) {
        child.parent = this;
        this.children.add(child);
        return child;
    }

    public T getData() {
        return data;
    }

    public SimpleTreeNode<T> getParent() {
        return parent;
    }

    /**
     * The live list is returned, so adding to it directly changes the tree without setting parent
     * links.
     */
    public List<SimpleTreeNode<T>> getChildren() {
        return children;
    }

}
