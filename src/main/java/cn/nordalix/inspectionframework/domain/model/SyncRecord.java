/*
 * Plain mutable holder for a code, name, remark, timestamp and count, each read and written
 * through a getter and setter with no checks.
 */
package cn.nordalix.inspectionframework.domain.model;

public class SyncRecord {
    private String code;
    private String name;
    private String remark;
    /**
     * The timestamp is boxed, so an unset value reads as null, while count defaults to 0.
     */
    private Long timestamp;
    private int count;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

}
