/*
 * Pairs a CheckItem with an int count, as one row of a tally grouped by check item.
 */
package cn.nordalix.buildingqm.domain.statistics;

import cn.nordalix.buildingqm.db.model.CheckItem;

public class StatisticsTaskIssueByCheckItem {
    private CheckItem checkItem;
    /**
     * Starts at 0 until set; the class does not tie it to checkItem or check that it is positive.
     */
    private int count;

    public CheckItem getCheckItem() {
        return checkItem;
    }

    public void setCheckItem(CheckItem checkItem) {
        this.checkItem = checkItem;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
