/*
 * Orders area tree nodes by their parent areas first, looked up in AreaTreeCache, and compares the
 * nodes themselves when the parents match or either lookup returns null.
 */
package cn.nordalix.buildingqm.domain.sort;

import cn.nordalix.buildingqm.biz.data.AreaTreeCache;
import cn.nordalix.buildingqm.db.model.Area;
import cn.nordalix.framework.structure.SimpleTreeNode;

public class AreaParentTreeNodeComparator extends AreaTreeNodeComparator {
    @Override
    public int compare(Object obj0, Object obj1) {
        SimpleTreeNode<Area> lhs = (SimpleTreeNode<Area>) obj0;
        SimpleTreeNode<Area> rhs = (SimpleTreeNode<Area>) obj1;

        return compareNodes(lhs, rhs);
    }

    @Override
    public int compareNodes(SimpleTreeNode<Area> lhs, SimpleTreeNode<Area> rhs) {
        Area area0 = AreaTreeCache.getInstance().getArea(lhs.getData().getFather_id());
        Area area1 = AreaTreeCache.getInstance().getArea(rhs.getData().getFather_id());

        // Example: parents with order_by 1 and 2 put a child of the first before a child of the
        // second, whatever the children's own order_by. Wrapping is enough because the base
        // comparison reads only getData().
        if (null != area0 && null != area1 && !area0.getId().equals(area1.getId())) {
            return super.compareNodes(new SimpleTreeNode<>(area0), new SimpleTreeNode<>(area1));
        } else {
            return super.compareNodes(lhs, rhs);
        }
    }
}
