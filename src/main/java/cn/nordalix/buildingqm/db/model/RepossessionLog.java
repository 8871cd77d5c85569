/*
 * Holds one repossession log entry as a plain mutable bean: three constructors create it empty,
 * with only an id, or with every field, and each getter and setter reads or writes one field
 * directly with no validation. Every field except upload_flag is a boxed type, so an unset value
 * is null; upload_flag is a primitive int and starts at 0. Its fields repeat most of the columns
 * that RepossessionInfoDao maps, add repossession_id and report_type, name the status field
 * repossession_status, and leave out updated and deleted.
 */
package cn.nordalix.buildingqm.db.model;

public class RepossessionLog {
    /**
     * Boxed so that null can stand for an id not yet assigned; within this class only the
     * constructors and setId change it.
     */
    private Long id;
    /**
     * 收楼记录的ID
     */
    private Long repossession_id;
    /**
     * 项目ID
     */
    private Long project_id;
    /**
     * 任务 ID
     */
    private Long task_id;
    /**
     * 区域 ID
     */
    private Long area_id;
    /**
     * 冗余字段：区域完整路径（区域ID/区域ID/区域ID/...）
     */
    private String area_path_and_id;
    /**
     * 上报类型
     */
    private Integer report_type;
    /**
     * 是否收楼钥匙
     */
    private Boolean has_take_key;
    /**
     * 托收钥匙数量
     */
    private Integer trust_key_count;
    /**
     * 托收钥匙信息更新时间
     */
    private Long key_client_update_at;
    /**
     * 陪同人签名的MD5
     */
    private String accompany_sign_md5_list;
    /**
     * 陪同人签名更新时间
     */
    private Long accompany_sign_client_update_at;
    /**
     * 验收情况
     */
    private Integer sign_status;
    /**
     * 验收备注
     */
    private String sign_comment;
    /**
     * 验收照片的MD5
     */
    private String sign_md5_list;
    /**
     * 验收签名更新时间
     */
    private Long sign_client_update_at;
    /**
     * 返修情况
     */
    private Integer repair_status;
    /**
     * 返修完成后的照片的MD5
     */
    private String repair_sign_md5_list;
    /**
     * 返修确认更新时间
     */
    private Long repair_client_update_at;
    /**
     * remark：备注
     */
    private String remark;
    /**
     * 需要再次收楼的时间
     */
    private Long expect_date;
    /**
     * 状态
     */
    private Integer repossession_status;
    /**
     * 状态更新时间
     */
    private Long status_client_update_at;
    /**
     * 上传标识
     */
    private int upload_flag;

    /**
     * Leaves every boxed field null and upload_flag at 0, so callers fill the fields afterwards
     * through the setters.
     */
    public RepossessionLog() {
    }

    /**
     * Sets only the id; every other field keeps its default, null for the boxed fields and 0 for
     * upload_flag.
     */
    public RepossessionLog(Long id) {
        this.id = id;
    }

    /**
     * Arguments are positional and follow the field declaration order, in which the accompany_sign
     * fields come before sign_status, unlike the RepossessionInfoDao column order where the sign
     * fields come first. Neighbouring parameters often share a type, such as runs of Long and
     * String, so swapping two of them still compiles and silently stores values in the wrong
     * fields; check the order against the declarations when calling or editing it.
     */
    public RepossessionLog(Long id, Long repossession_id, Long project_id, Long task_id, Long area_id,
            String area_path_and_id, Integer report_type, Boolean has_take_key, 
            Integer trust_key_count, Long key_client_update_at, 
            String accompany_sign_md5_list, Long accompany_sign_client_update_at, 
            Integer sign_status, String sign_comment, String sign_md5_list, Long sign_client_update_at, 
            Integer repair_status, String repair_sign_md5_list, Long repair_client_update_at, 
            String remark, Long expect_date, Integer repossession_status, Long status_client_update_at, int upload_flag) {
        // Each argument is stored as given: null is accepted for every boxed field and no range or
        // consistency check is made.
        this.id = id;
        this.repossession_id = repossession_id;
        this.project_id = project_id;
        this.task_id = task_id;
        this.area_id = area_id;
        this.area_path_and_id = area_path_and_id;
        this.report_type = report_type;
        this.has_take_key = has_take_key;
        this.trust_key_count = trust_key_count;
        this.key_client_update_at = key_client_update_at;
        this.accompany_sign_md5_list = accompany_sign_md5_list;
        this.accompany_sign_client_update_at = accompany_sign_client_update_at;
        this.sign_status = sign_status;
        this.sign_comment = sign_comment;
        this.sign_md5_list = sign_md5_list;
        this.sign_client_update_at = sign_client_update_at;
        this.repair_status = repair_status;
        this.repair_sign_md5_list = repair_sign_md5_list;
        this.repair_client_update_at = repair_client_update_at;
        this.remark = remark;
        this.expect_date = expect_date;
        // This class has no field named status; the status argument is held in
        // repossession_status.
        this.repossession_status = repossession_status;
        this.status_client_update_at = status_client_update_at;
        // upload_flag is a primitive int, so it can never be null and every caller of this
        // constructor must pass a number.
        this.upload_flag = upload_flag;
    }

    /** 主键 */
    public Long getId() {
        // Returns null when the object came from the no-argument constructor and setId has not
        // been called since.
        return this.id;
    }

    /** 主键 */
    public void setId(Long id) {
        // Accepts null, which puts the object back into the state of having no id.
        this.id = id;
    }

    /** 收楼记录的ID */
    public Long getRepossession_id() {
        // Returns the stored value as is; nothing here checks that it refers to an existing
        // record.
        return this.repossession_id;
    }

    /** 收楼记录的ID */
    public void setRepossession_id(Long repossession_id) {
        this.repossession_id = repossession_id;
    }

    /** 项目ID */
    public Long getProject_id() {
        return this.project_id;
    }

    /** 项目ID */
    public void setProject_id(Long project_id) {
        this.project_id = project_id;
    }

    /** 任务 ID */
    public Long getTask_id() {
        return this.task_id;
    }

    /** 任务 ID */
    public void setTask_id(Long task_id) {
        this.task_id = task_id;
    }

    /** 区域 ID */
    public Long getArea_id() {
        return this.area_id;
    }

    /** 区域 ID */
    public void setArea_id(Long area_id) {
        this.area_id = area_id;
    }

    /** 冗余字段：区域完整路径（区域ID/区域ID/区域ID/...） */
    public String getArea_path_and_id() {
        return this.area_path_and_id;
    }

    /** 冗余字段：区域完整路径（区域ID/区域ID/区域ID/...） */
    public void setArea_path_and_id(String area_path_and_id) {
        this.area_path_and_id = area_path_and_id;
    }

    /** 上报类型 */
    public Integer getReport_type() {
        // Returns null when no report type has been set, and unboxing that null into an int throws
        // NullPointerException.
        return this.report_type;
    }

    /** 上报类型 */
    public void setReport_type(Integer report_type) {
        this.report_type = report_type;
    }

    /** 是否收楼钥匙 */
    public Boolean getHas_take_key() {
        // Three states are possible: true, false and null for not recorded; unboxing a null
        // Boolean into a boolean throws NullPointerException.
        return this.has_take_key;
    }

    /** 是否收楼钥匙 */
    public void setHas_take_key(Boolean has_take_key) {
        this.has_take_key = has_take_key;
    }

    /** 托收钥匙数量 */
    public Integer getTrust_key_count() {
        // Returns null when no count has been set, which is different from a count of 0.
        return this.trust_key_count;
    }

    /** 托收钥匙数量 */
    public void setTrust_key_count(Integer trust_key_count) {
        this.trust_key_count = trust_key_count;
    }

    /** 托收钥匙信息更新时间 */
    public Long getKey_client_update_at() {
        return this.key_client_update_at;
    }

    /** 托收钥匙信息更新时间 */
    public void setKey_client_update_at(Long key_client_update_at) {
        this.key_client_update_at = key_client_update_at;
    }

    /** 陪同人签名的MD5 */
    public String getAccompany_sign_md5_list() {
        return this.accompany_sign_md5_list;
    }

    /** 陪同人签名的MD5 */
    public void setAccompany_sign_md5_list(String accompany_sign_md5_list) {
        this.accompany_sign_md5_list = accompany_sign_md5_list;
    }

    /** 陪同人签名更新时间 */
    public Long getAccompany_sign_client_update_at() {
        return this.accompany_sign_client_update_at;
    }

    /** 陪同人签名更新时间 */
    public void setAccompany_sign_client_update_at(Long accompany_sign_client_update_at) {
        this.accompany_sign_client_update_at = accompany_sign_client_update_at;
    }

    /** 验收情况 */
    public Integer getSign_status() {
        return this.sign_status;
    }

    /** 验收情况 */
    public void setSign_status(Integer sign_status) {
        this.sign_status = sign_status;
    }

    /** 验收备注 */
    public String getSign_comment() {
        return this.sign_comment;
    }

    /** 验收备注 */
    public void setSign_comment(String sign_comment) {
        this.sign_comment = sign_comment;
    }

    /** 验收照片的MD5 */
    public String getSign_md5_list() {
        return this.sign_md5_list;
    }

    /** 验收照片的MD5 */
    public void setSign_md5_list(String sign_md5_list) {
        this.sign_md5_list = sign_md5_list;
    }

    /** 验收签名更新时间 */
    public Long getSign_client_update_at() {
        return this.sign_client_update_at;
    }

    /** 验收签名更新时间 */
    public void setSign_client_update_at(Long sign_client_update_at) {
        this.sign_client_update_at = sign_client_update_at;
    }

    /** 返修情况 */
    public Integer getRepair_status() {
        return this.repair_status;
    }

    /** 返修情况 */
    public void setRepair_status(Integer repair_status) {
        this.repair_status = repair_status;
    }

    /** 返修完成后的照片的MD5 */
    public String getRepair_sign_md5_list() {
        return this.repair_sign_md5_list;
    }

    /** 返修完成后的照片的MD5 */
    public void setRepair_sign_md5_list(String repair_sign_md5_list) {
        this.repair_sign_md5_list = repair_sign_md5_list;
    }

    /** 返修确认更新时间 */
    public Long getRepair_client_update_at() {
        return this.repair_client_update_at;
    }

    /** 返修确认更新时间 */
    public void setRepair_client_update_at(Long repair_client_update_at) {
        this.repair_client_update_at = repair_client_update_at;
    }

    /** remark：备注 */
    public String getRemark() {
        return this.remark;
    }

    /** remark：备注 */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    /** 需要再次收楼的时间 */
    public Long getExpect_date() {
        return this.expect_date;
    }

    /** 需要再次收楼的时间 */
    public void setExpect_date(Long expect_date) {
        this.expect_date = expect_date;
    }

    /** 状态 */
    public Integer getRepossession_status() {
        // The only accessor pair for the status value, under the name repossession_status.
        return this.repossession_status;
    }

    /** 状态 */
    public void setRepossession_status(Integer repossession_status) {
        this.repossession_status = repossession_status;
    }

    /** 状态更新时间 */
    public Long getStatus_client_update_at() {
        return this.status_client_update_at;
    }

    /** 状态更新时间 */
    public void setStatus_client_update_at(Long status_client_update_at) {
        this.status_client_update_at = status_client_update_at;
    }

    /** 上传标识 */
    public int getUpload_flag() {
        // Never null; a new object reports 0 unless the full constructor or setUpload_flag
        // supplied another value.
        return this.upload_flag;
    }

    /** 上传标识 */
    public void setUpload_flag(int upload_flag) {
        // Takes any int; no range is enforced here.
        this.upload_flag = upload_flag;
    }

}
