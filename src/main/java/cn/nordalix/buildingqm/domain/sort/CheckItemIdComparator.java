/*
 * Orders check items by ascending id through a raw Comparator that casts both arguments to
 * CheckItem; an item with a null id throws NullPointerException.
 */
package cn.nordalix.buildingqm.domain.sort;

import cn.nordalix.buildingqm.db.model.CheckItem;

import java.util.Comparator;

public class CheckItemIdComparator implements Comparator {
    @Override
    public int compare(Object obj0, Object obj1) {

        CheckItem checkItem0 = (CheckItem) obj0;
        CheckItem checkItem1 = (CheckItem) obj1;

        return compareById(checkItem0, checkItem1);
    }

    public int compareById(CheckItem lhs, CheckItem rhs) {
        return  lhs.getId().compareTo(rhs.getId());
    }
}
