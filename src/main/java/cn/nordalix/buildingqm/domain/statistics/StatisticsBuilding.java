package cn.nordalix.buildingqm.domain.statistics;

/**
 * A building of a project; id 0 stands for all buildings.
 */
public class StatisticsBuilding {
    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The spinner shows this text for the selected building. */
    @Override
    public String toString() {
        return name;
    }
}
