/*
 * Holds a start and an end id as boxed Longs, null until set; the class itself does not order or
 * validate them.
 */
package cn.nordalix.buildingqm.domain.dto;

public class IdRange {
    private Long startId;

    public Long getStartId() {
        return startId;
    }

    public void setStartId(Long startId) {
        this.startId = startId;
    }

    public Long getEndId() {
        return endId;
    }

    public void setEndId(Long endId) {
        this.endId = endId;
    }

    private Long endId;
}
