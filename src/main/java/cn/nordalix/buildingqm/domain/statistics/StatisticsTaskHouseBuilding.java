package cn.nordalix.buildingqm.domain.statistics;

/**
 * A building of a house-handover task, with its overview once loaded.
 */
public class StatisticsTaskHouseBuilding {
    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** Set on the client, not sent by the server. */
    private transient int taskCategoryCls;
    private transient StatisticsTaskHouseOverview statisticsTaskHouseOverview;

    public int getTaskCategoryCls() {
        return taskCategoryCls;
    }

    public void setTaskCategoryCls(int taskCategoryCls) {
        this.taskCategoryCls = taskCategoryCls;
    }

    public StatisticsTaskHouseOverview getStatisticsTaskHouseOverview() {
        return statisticsTaskHouseOverview;
    }

    public void setStatisticsTaskHouseOverview(StatisticsTaskHouseOverview statisticsTaskHouseOverview) {
        this.statisticsTaskHouseOverview = statisticsTaskHouseOverview;
    }
}
