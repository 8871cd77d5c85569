/*
 * Holds the fields of one check-standard record behind plain getters and setters, together with a
 * mutable list of CheckTaskIssue objects. Only team_id is primitive, so it defaults to 0, while
 * every other field is boxed and can be null. The issue list is created empty with each instance
 * and handed out by reference.
 */
package cn.nordalix.buildingqm.db.model;

import java.util.ArrayList;
import java.util.List;

public class CheckStandard {
    private Long id;
    /**
     * As the only primitive field, team_id is 0 rather than null on an object made by the no-arg
     * or id-only constructor.
     */
    private long team_id;
    private Long check_item_id;
    private String name;
    private String standard;
    private String common_issues;
    /**
     * is_qr_key_point and the three score fields are boxed Integers, so each can be null, which is
     * distinct from 0.
     */
    private Integer is_qr_key_point;
    private Integer scores_a;
    private Integer scores_b;
    private Integer scores_c;
    private Long updated;
    private Long deleted;

    /**
     * Starts as an empty, non-null list, so callers can add to it straight away without a null
     * check.
     */
    private List<CheckTaskIssue> issueList = new ArrayList<CheckTaskIssue>(0);    // 检查标准下的问题

    /**
     * Leaves every field null except team_id, which is 0, and issueList, which is an empty list.
     */
    public CheckStandard() {}

    /**
     * Sets only the id; all other fields stay as the no-arg constructor leaves them.
     */
    public CheckStandard(Long id) {
        this.id = id;
    }

    /**
     * Fills every stored field in declaration order; issueList is not a parameter and stays an
     * empty list.
     */
    public CheckStandard(Long id, long team_id, Long check_item_id, String name, String standard, String common_issues, Integer is_qr_key_point, Integer scores_a, Integer scores_b, Integer scores_c, Long updated, Long deleted) {
        this.id = id;
        this.team_id = team_id;
        this.check_item_id = check_item_id;
        this.name = name;
        this.standard = standard;
        this.common_issues = common_issues;
        this.is_qr_key_point = is_qr_key_point;
        this.scores_a = scores_a;
        this.scores_b = scores_b;
        this.scores_c = scores_c;
        this.updated = updated;
        this.deleted = deleted;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getTeam_id() {
        return team_id;
    }

    public void setTeam_id(long team_id) {
        this.team_id = team_id;
    }

    public Long getCheck_item_id() {
        return check_item_id;
    }

    public void setCheck_item_id(Long check_item_id) {
        this.check_item_id = check_item_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public String getCommon_issues() {
        return common_issues;
    }

    public void setCommon_issues(String common_issues) {
        this.common_issues = common_issues;
    }

    public Integer getIs_qr_key_point() {
        return is_qr_key_point;
    }

    public void setIs_qr_key_point(Integer is_qr_key_point) {
        this.is_qr_key_point = is_qr_key_point;
    }

    public Integer getScores_a() {
        return scores_a;
    }

    public void setScores_a(Integer scores_a) {
        this.scores_a = scores_a;
    }

    public Integer getScores_b() {
        return scores_b;
    }

    public void setScores_b(Integer scores_b) {
        this.scores_b = scores_b;
    }

    public Integer getScores_c() {
        return scores_c;
    }

    public void setScores_c(Integer scores_c) {
        this.scores_c = scores_c;
    }

    public Long getUpdated() {
        return updated;
    }

    public void setUpdated(Long updated) {
        this.updated = updated;
    }

    public Long getDeleted() {
        return deleted;
    }

    public void setDeleted(Long deleted) {
        this.deleted = deleted;
    }

    /**
     * Returns the list itself, not a copy, so adding to or clearing it changes this object.
     */
    public List<CheckTaskIssue> getIssueList() {
        return issueList;
    }

    /**
     * Replaces the list reference outright; after a null is passed, getIssueList returns null.
     */
    public void setIssueList(List<CheckTaskIssue> issueList) {
        this.issueList = issueList;
    }
}
