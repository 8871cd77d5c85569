/*
 * Plain holder for one issue description log row: a nullable id, a check standard id, the
 * description text, a number and an updated long. Each field has a getter and setter that only
 * read or assign it.
 */
package cn.nordalix.buildingqm.db.model;

/**
 * Entity mapped to table "ISSUE_DESC_LOG".
 */
public class IssueDescLog {

    private Long id;
    private Long check_standard_id;
    private String desc;
    private Integer num;
    private Long updated;

    public IssueDescLog() {
    }

    /**
     * Takes all five fields in column order. The no-argument constructor leaves every field null,
     * and nothing here requires any value to be present.
     */
    public IssueDescLog(Long id, Long check_standard_id, String desc, Integer num, Long updated) {
        this.id = id;
        this.check_standard_id = check_standard_id;
        this.desc = desc;
        this.num = num;
        this.updated = updated;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCheck_standard_id() {
        return check_standard_id;
    }

    public void setCheck_standard_id(Long check_standard_id) {
        this.check_standard_id = check_standard_id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public Long getUpdated() {
        return updated;
    }

    public void setUpdated(Long updated) {
        this.updated = updated;
    }

}
