/*
 * Holds two lists of ids, one for checked and one for unchecked entries.
 */
package cn.nordalix.buildingqm.domain.dto;

import java.util.List;

public class IdListPair implements Cloneable {
    private List<Long> checkedIds;
    private List<Long> uncheckedIds;

    public IdListPair() {
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public List<Long> getCheckedIds() {
        return checkedIds;
    }

    public void setCheckedIds(List<Long> checkedIds) {
        this.checkedIds = checkedIds;
    }

    public List<Long> getUncheckedIds() {
        return uncheckedIds;
    }

    public void setUncheckedIds(List<Long> uncheckedIds) {
        this.uncheckedIds = uncheckedIds;
    }

    /**
     * super.clone here is Object.clone, not the override above, so this does not recurse; it
     * copies fields one by one, so both lists stay shared with the original.
     */
    public IdListPair copy() {
        IdListPair clone = null;
        try {
            clone = (IdListPair) super.clone();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return clone;
    }
}
