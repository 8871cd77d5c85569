package cn.nordalix.buildingqm.db.model;

/**
 * Entity mapped to table "TEAM_SETTING".
 */
public class TeamSetting {

    private Long id;
    private long team_id;
    private String key;
    private String value;
    private Long updated;
    private Long deleted;

    public TeamSetting() {
    }

    public TeamSetting(Long id, long team_id, String key, String value, Long updated, Long deleted) {
        this.id = id;
        this.team_id = team_id;
        this.key = key;
        this.value = value;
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

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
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

}
