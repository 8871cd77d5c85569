/*
 * Plain data holder with four nullable boxed fields and matching getters and setters; it holds no
 * logic and checks no values.
 */
package cn.nordalix.buildingqm.db.model;

public class HttpPortInfo {

    private Long id;
    private Integer port_id;
    private Long param1;
    private Long updated;

    public HttpPortInfo() {
    }

    /**
     * Sets only id, so port_id, param1 and updated stay null until set.
     */
    public HttpPortInfo(Long id) {
        this.id = id;
    }

    /**
     * Arguments are taken in field order: id, port_id, param1, updated.
     */
    public HttpPortInfo(Long id, Integer port_id, Long param1, Long updated) {
        this.id = id;
        this.port_id = port_id;
        this.param1 = param1;
        this.updated = updated;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getPort_id() {
        return port_id;
    }

    public void setPort_id(Integer port_id) {
        this.port_id = port_id;
    }

    public Long getParam1() {
        return param1;
    }

    public void setParam1(Long param1) {
        this.param1 = param1;
    }

    public Long getUpdated() {
        return updated;
    }

    public void setUpdated(Long updated) {
        this.updated = updated;
    }

}
