/*
 * Describes one task for statistics: its id, name, a DeleteAt value, a category number and a
 * nested StatisticsTaskIssueState with that task's counts. The nested object is held by reference
 * and is null until setIssueState is called.
 */
package cn.nordalix.buildingqm.domain.statistics;

public class StatisticsTask {
    private long Id;
    private String Name;
    /**
     * Primitive long, so an unset value reads 0; the class stores it as given and does not
     * interpret it.
     */
    private long DeleteAt;
    private StatisticsTaskIssueState issueState;
    private int CategoryCls;

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public long getDeleteAt() {
        return DeleteAt;
    }

    public void setDeleteAt(long deleteAt) {
        DeleteAt = deleteAt;
    }

    public StatisticsTaskIssueState getIssueState() {
        return issueState;
    }

    public void setIssueState(StatisticsTaskIssueState issueState) {
        this.issueState = issueState;
    }

    public int getCategoryCls() {
        return CategoryCls;
    }

    public void setCategoryCls(int categoryCls) {
        CategoryCls = categoryCls;
    }
}
