/*
 * Plain data holder for one CATEGORY row: a named entry under team_id, with an optional parent in
 * father_id and nullable Integer values type, cls and enable. Nothing here builds or checks a
 * hierarchy; it only stores values.
 */
package cn.nordalix.buildingqm.db.model;

/**
 * Entity mapped to table "CATEGORY".
 */
public class Category {

    private Long id;
    /**
     * Boxed, unlike CheckItem's father_id, so a category can have no parent at all (null) rather
     * than 0.
     */
    private Long father_id;
    private long team_id;
    private String name;
    private String desc;
    /**
     * type, cls and enable are all Integer, so a missing value stays null. Unboxing one into an
     * int while it is null throws NullPointerException.
     */
    private Integer type;
    private Integer cls;
    private Integer enable;
    private Long updated;
    private Long deleted;

    public Category() {
    }

    /**
     * Parameters follow the field order. name and desc are both String, and the three Integers are
     * adjacent, so a misordered call still compiles.
     */
    public Category(Long id, Long father_id, long team_id, String name, String desc, Integer type, Integer cls, Integer enable, Long updated, Long deleted) {
        this.id = id;
        this.father_id = father_id;
        this.team_id = team_id;
        this.name = name;
        this.desc = desc;
        this.type = type;
        this.cls = cls;
        this.enable = enable;
        this.updated = updated;
        this.deleted = deleted;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getFather_id() {
        return father_id;
    }

    public void setFather_id(Long father_id) {
        this.father_id = father_id;
    }

    public long getTeam_id() {
        return team_id;
    }

    public void setTeam_id(long team_id) {
        this.team_id = team_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getCls() {
        return cls;
    }

    public void setCls(Integer cls) {
        this.cls = cls;
    }

    public Integer getEnable() {
        return enable;
    }

    public void setEnable(Integer enable) {
        this.enable = enable;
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
