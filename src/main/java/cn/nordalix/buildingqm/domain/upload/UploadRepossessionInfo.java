/*
 * Describes one repossession report for an area within a project task, as sent in an upload,
 * together with its meter readings. The three ids at the top are primitive longs that read 0 when
 * unset, while the report fields are boxed and can be null to mean absent. Each step (key
 * handover, accompanying signature, signing, repair and overall status) keeps its own client
 * update timestamp next to its data. Two transient ids, log_id and info_id, are held alongside the
 * uploaded fields.
 */
package cn.nordalix.buildingqm.domain.upload;

import java.util.List;

public class UploadRepossessionInfo {
    /**
     * Primitive longs, so a missing value reads 0 rather than null, and 0 cannot be told apart
     * from "not sent".
     */
    private long project_id;
    private long task_id;
    private long area_id;
    /**
     * One String; the class neither builds it from area_id nor checks it against area_id.
     */
    private String area_path_and_id;

    private Integer report_type;
    /**
     * A boxed Boolean has three states: true, false and null. Unboxing it into a boolean throws a
     * NullPointerException when it is null.
     */
    private Boolean has_take_key;
    private Integer trust_key_count;
    /**
     * Each step keeps its own update time, so one step's time can be set without touching the
     * others; nothing here orders or compares these times.
     */
    private Long key_client_update_at;
    /**
     * Signature images are referenced by MD5 strings, held as one String per list here and in
     * sign_md5_list and repair_sign_md5_list.
     */
    private String accompany_sign_md5_list;
    private Long accompany_sign_client_update_at;
    private Integer sign_status;
    private String sign_comment;
    private String sign_md5_list;
    private Long sign_client_update_at;

    private Integer repair_status;
    private String repair_sign_md5_list;
    private Long repair_client_update_at;
    private String remark;
    /**
     * A Long stored as given, like the update timestamps, with no range check.
     */
    private Long expect_date;

    private Integer repossession_status;
    private Long status_client_update_at;

    /**
     * Held by reference: getMeter_record returns the same list that setMeter_record stored, so
     * changes on either side show in the other. The field is null until set.
     */
    private List<UploadMeterRecord> meter_record;

    /**
     * Primitive, so these read 0 until set. The class is not Serializable, so the transient marker
     * matters only to tools that honor it, and those leave both fields out.
     */
    private transient long log_id;
    private transient long info_id;

    public long getProject_id() {
        return project_id;
    }

    public void setProject_id(long project_id) {
        this.project_id = project_id;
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

    public String getArea_path_and_id() {
        return area_path_and_id;
    }

    public void setArea_path_and_id(String area_path_and_id) {
        this.area_path_and_id = area_path_and_id;
    }

    public Integer getReport_type() {
        return report_type;
    }

    public void setReport_type(Integer report_type) {
        this.report_type = report_type;
    }

    public Boolean getHas_take_key() {
        return has_take_key;
    }

    public void setHas_take_key(Boolean has_take_key) {
        this.has_take_key = has_take_key;
    }

    public Integer getTrust_key_count() {
        return trust_key_count;
    }

    public void setTrust_key_count(Integer trust_key_count) {
        this.trust_key_count = trust_key_count;
    }

    public Long getKey_client_update_at() {
        return key_client_update_at;
    }

    public void setKey_client_update_at(Long key_client_update_at) {
        this.key_client_update_at = key_client_update_at;
    }

    public String getAccompany_sign_md5_list() {
        return accompany_sign_md5_list;
    }

    public void setAccompany_sign_md5_list(String accompany_sign_md5_list) {
        this.accompany_sign_md5_list = accompany_sign_md5_list;
    }

    public Long getAccompany_sign_client_update_at() {
        return accompany_sign_client_update_at;
    }

    public void setAccompany_sign_client_update_at(Long accompany_sign_client_update_at) {
        this.accompany_sign_client_update_at = accompany_sign_client_update_at;
    }

    public Integer getSign_status() {
        return sign_status;
    }

    public void setSign_status(Integer sign_status) {
        this.sign_status = sign_status;
    }

    public String getSign_comment() {
        return sign_comment;
    }

    public void setSign_comment(String sign_comment) {
        this.sign_comment = sign_comment;
    }

    public String getSign_md5_list() {
        return sign_md5_list;
    }

    public void setSign_md5_list(String sign_md5_list) {
        this.sign_md5_list = sign_md5_list;
    }

    public Long getSign_client_update_at() {
        return sign_client_update_at;
    }

    public void setSign_client_update_at(Long sign_client_update_at) {
        this.sign_client_update_at = sign_client_update_at;
    }

    public Integer getRepair_status() {
        return repair_status;
    }

    public void setRepair_status(Integer repair_status) {
        this.repair_status = repair_status;
    }

    public String getRepair_sign_md5_list() {
        return repair_sign_md5_list;
    }

    public void setRepair_sign_md5_list(String repair_sign_md5_list) {
        this.repair_sign_md5_list = repair_sign_md5_list;
    }

    public Long getRepair_client_update_at() {
        return repair_client_update_at;
    }

    public void setRepair_client_update_at(Long repair_client_update_at) {
        this.repair_client_update_at = repair_client_update_at;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Long getExpect_date() {
        return expect_date;
    }

    public void setExpect_date(Long expect_date) {
        this.expect_date = expect_date;
    }

    public Integer getRepossession_status() {
        return repossession_status;
    }

    public void setRepossession_status(Integer repossession_status) {
        this.repossession_status = repossession_status;
    }

    public Long getStatus_client_update_at() {
        return status_client_update_at;
    }

    public void setStatus_client_update_at(Long status_client_update_at) {
        this.status_client_update_at = status_client_update_at;
    }

    public List<UploadMeterRecord> getMeter_record() {
        return meter_record;
    }

    public void setMeter_record(List<UploadMeterRecord> meter_record) {
        this.meter_record = meter_record;
    }

    public long getLog_id() {
        return log_id;
    }

    public void setLog_id(long log_id) {
        this.log_id = log_id;
    }

    public long getInfo_id() {
        return info_id;
    }

    public void setInfo_id(long info_id) {
        this.info_id = info_id;
    }
}
