/*
 * Mutable retry tally with a limit; increment adds one without checking the limit, so the count
 * can rise past it.
 */
package cn.nordalix.inspectionframework.sync.retry;

public class RetryCounter {
    private int count;
    private int limit;

    public void increment() {
        this.count++;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
