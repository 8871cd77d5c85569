/*
 * Plain bean for one meter record: a meter type, free-text content and a drawing_md5_list string,
 * tied to repossession, task and area ids, with write, update and delete stamps and two flags. It
 * only stores and returns values; nothing here validates or interprets them.
 */
package cn.nordalix.buildingqm.db.model;

/**
 * Entity mapped to table "REPOSSESSION_METER_RECORD".
 */
public class RepossessionMeterRecord {

    private Long id;
    /**
     * repossession_id, meter_type, task_id, area_id and upload_flag are primitives, so they can
     * never be null and hold 0 until set. The remaining fields are wrappers or strings and may be
     * null.
     */
    private long repossession_id;
    private int meter_type;
    private String content;
    private String drawing_md5_list;
    private Long client_write_at;
    private Long updated;
    private Long deleted;
    private long task_id;
    private long area_id;
    private int upload_flag;
    /**
     * sync_flag is a Boolean with three states: null, true and false. Code that reads it as a
     * boolean must handle null first, or unboxing throws NullPointerException.
     */
    private Boolean sync_flag;

    public RepossessionMeterRecord() {
    }

    /**
     * Takes twelve positional parameters, several of them adjacent longs; a swapped pair such as
     * task_id and area_id still compiles, so callers must match this order exactly.
     */
    public RepossessionMeterRecord(Long id, long repossession_id, int meter_type, String content, String drawing_md5_list, Long client_write_at, Long updated, Long deleted, long task_id, long area_id, int upload_flag, Boolean sync_flag) {
        this.id = id;
        this.repossession_id = repossession_id;
        this.meter_type = meter_type;
        this.content = content;
        this.drawing_md5_list = drawing_md5_list;
        this.client_write_at = client_write_at;
        this.updated = updated;
        this.deleted = deleted;
        this.task_id = task_id;
        this.area_id = area_id;
        this.upload_flag = upload_flag;
        this.sync_flag = sync_flag;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getRepossession_id() {
        return repossession_id;
    }

    public void setRepossession_id(long repossession_id) {
        this.repossession_id = repossession_id;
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

    public long getTask_id() {
        return task_id;
    }

    public void setTask_id(long task_id) {
        this.task_id = task_id;
    }

    public long getArea_id() {
        return area_id;
    }

    public void setArea_id(long area_id) {
        this.area_id = area_id;
    }

    public int getUpload_flag() {
        return upload_flag;
    }

    public void setUpload_flag(int upload_flag) {
        this.upload_flag = upload_flag;
    }

    public Boolean getSync_flag() {
        return sync_flag;
    }

    public void setSync_flag(Boolean sync_flag) {
        this.sync_flag = sync_flag;
    }

}
