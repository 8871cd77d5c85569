/*
 * Holds one meter reading in an upload: an id, an is_new value, a meter type, free-text content,
 * drawing MD5s held in one String, and a client write time. UploadRepossessionInfo carries a list
 * of these.
 */
package cn.nordalix.buildingqm.domain.upload;

public class UploadMeterRecord {

    private Long id;
    private Integer is_new;
    /**
     * A primitive int, unlike the boxed fields, so it can never be null and reads 0 when it was
     * not set.
     */
    private int meter_type;
    private String content;
    /**
     * One String rather than a List; splitting it into separate MD5 entries is left to callers.
     */
    private String drawing_md5_list;
    private Long client_write_at; //时间戳，长整型

    public Integer getIs_new() {
        return is_new;
    }

    public void setIs_new(Integer is_new) {
        this.is_new = is_new;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getMeter_type() {
        return meter_type;
    }

    public void setMeter_type(int meter_type) {
        this.meter_type = meter_type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDrawing_md5_list() {
        return drawing_md5_list;
    }

    public void setDrawing_md5_list(String drawing_md5_list) {
        this.drawing_md5_list = drawing_md5_list;
    }

    public Long getClient_write_at() {
        return client_write_at;
    }

    public void setClient_write_at(Long client_write_at) {
        this.client_write_at = client_write_at;
    }

}
