package cn.nordalix.buildingqm.domain.statistics;

/**
 * A date range option; value is sent back as date_type.
 */
public class StatisticsDateRange {
    private String text;
    private Integer value;

    public String getText() {
        return text;
    }

    public Integer getValue() {
        return value;
    }

    /** The spinner shows this text for the selected range. */
    @Override
    public String toString() {
        return text;
    }
}
