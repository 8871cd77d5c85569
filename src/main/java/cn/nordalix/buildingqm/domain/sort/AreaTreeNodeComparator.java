/*
 * Orders area tree nodes by order_by, then by id, as a raw Comparator that casts both arguments to
 * SimpleTreeNode<Area>.
 */
package cn.nordalix.buildingqm.domain.sort;

import cn.nordalix.buildingqm.db.model.Area;
import cn.nordalix.framework.structure.SimpleTreeNode;

import java.util.Comparator;

public class AreaTreeNodeComparator implements Comparator {
    @Override
    public int compare(Object obj0, Object obj1) {
        SimpleTreeNode<Area> lhs = (SimpleTreeNode<Area>) obj0;
        SimpleTreeNode<Area> rhs = (SimpleTreeNode<Area>) obj1;

        return compareNodes(lhs, rhs);
    }

    public int compareNodes(SimpleTreeNode<Area> lhs, SimpleTreeNode<Area> rhs) {
        int result = 0;

        Long order0 = lhs.getData().getOrder_by();
        Long order1 = rhs.getData().getOrder_by();

        // If either order_by is null, this step is skipped. Example: order_by 3 and 3 with ids 10
        // and 7 tie here, so the id decides and the result is positive; ids must be non-null.
        if (null != order0 && null != order1) {
            result = order0.compareTo(order1);
            if (0 != result) {
                return result;
            }
        }

        result = lhs.getData().getId().compareTo(rhs.getData().getId());
        return result;
    }
}
