/*
 * Pairs a project's numeric id with its name in a plain holder.
 */
package cn.nordalix.buildingqm.domain.statistics;

public class StatisticsProject {
    /**
     * The primitive long reads 0 until set, while Name reads null.
     */
    private long ProjectId;
    private String Name;
    public long getProjectId() {
        return ProjectId;
    }

    public void setProjectId(long projectId) {
        ProjectId = projectId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
