/*
 * Plain data holder for one repossession record: a nullable id; project, task and area ids; and
 * groups of state for keys, signing, accompanying signing, repair and overall status, each group
 * with its own client update time. It has only constructors, getters and setters with no checks,
 * so every value is stored exactly as passed. The fields typed as primitives (project_id, task_id,
 * area_id and upload_flag) default to 0 and cannot be null, while the boxed ones default to null,
 * which lets callers tell an unset value from a zero.
 */
package cn.nordalix.buildingqm.db.model;

public class RepossessionInfo {
  /**
   * Boxed so that null can stand for no id yet, unlike the three primitive ids below.
   */
  private Long id;
  private long project_id;
  private long task_id;
  private long area_id;
  private String area_path_and_id;
  private Boolean has_take_key;
  private Integer trust_key_count;
  private Long key_client_update_at;
  private Integer sign_status;
  private String sign_comment;
  /**
   * Held as one String; nothing here splits or checks any list inside it.
   */
  private String sign_md5_list;
  private Long sign_client_update_at;
  private String accompany_sign_md5_list;
  private Long accompany_sign_client_update_at;
  private Integer repair_status;
  private String repair_sign_md5_list;
  private Long repair_client_update_at;
  private String remark;
  private Long expect_date;
  private Integer status;
  private Long status_client_update_at;
  private Long updated;
  private Long deleted;
  private int upload_flag;

  /**
   * Leaves every field at its default: null for the boxed ones and 0 for project_id, task_id,
   * area_id and upload_flag.
   */
  public RepossessionInfo() {
  }

  /**
   * Sets only id; every other field keeps the same defaults as the empty constructor.
   */
  public RepossessionInfo(Long id) {
    this.id = id;
  }

  /**
   * Parameters follow the field order exactly, and several neighbours share a type (sign_comment
   * and sign_md5_list are both String, updated and deleted both Long), so swapping two of them
   * still compiles and silently stores values in the wrong fields.
   */
  public RepossessionInfo(Long id, long project_id, long task_id, long area_id, String area_path_and_id, Boolean has_take_key, Integer trust_key_count, Long key_client_update_at, Integer sign_status, String sign_comment, String sign_md5_list, Long sign_client_update_at, String accompany_sign_md5_list, Long accompany_sign_client_update_at, Integer repair_status, String repair_sign_md5_list, Long repair_client_update_at, String remark, Long expect_date, Integer status, Long status_client_update_at, Long updated, Long deleted, int upload_flag) {
    this.id = id;
    this.project_id = project_id;
    this.task_id = task_id;
    this.area_id = area_id;
    this.area_path_and_id = area_path_and_id;
    this.has_take_key = has_take_key;
    this.trust_key_count = trust_key_count;
    this.key_client_update_at = key_client_update_at;
    this.sign_status = sign_status;
    this.sign_comment = sign_comment;
    this.sign_md5_list = sign_md5_list;
    this.sign_client_update_at = sign_client_update_at;
    this.accompany_sign_md5_list = accompany_sign_md5_list;
    this.accompany_sign_client_update_at = accompany_sign_client_update_at;
    this.repair_status = repair_status;
    this.repair_sign_md5_list = repair_sign_md5_list;
    this.repair_client_update_at = repair_client_update_at;
    this.remark = remark;
    this.expect_date = expect_date;
    this.status = status;
    this.status_client_update_at = status_client_update_at;
    this.updated = updated;
    this.deleted = deleted;
    this.upload_flag = upload_flag;
  }

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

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

  /**
   * Returns a Boolean that may be null, so unboxing it in a condition without a null check throws
   * NullPointerException.
   */
  public Boolean getHas_take_key() {
    return has_take_key;
  }

  public void setHas_take_key(Boolean has_take_key) {
    this.has_take_key = has_take_key;
  }

  /**
   * Null here is distinct from 0 and must be checked before unboxing to int.
   */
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

  /**
   * Same null rule as the other Integer getters: an unset status comes back as null, not 0.
   */
  public Integer getStatus() {
    return status;
  }

  public void setStatus(Integer status) {
    this.status = status;
  }

  public Long getStatus_client_update_at() {
    return status_client_update_at;
  }

  public void setStatus_client_update_at(Long status_client_update_at) {
    this.status_client_update_at = status_client_update_at;
  }

  public Long getUpdated() {
    return updated;
  }

  public void setUpdated(Long updated) {
    this.updated = updated;
  }

  /**
   * Accepts and returns any Long, including null; nothing in this class interprets the value.
   */
  public Long getDeleted() {
    return deleted;
  }

  public void setDeleted(Long deleted) {
    this.deleted = deleted;
  }

  /**
   * Returns a primitive int, so callers never see null here; a fresh object reports 0.
   */
  public int getUpload_flag() {
    return upload_flag;
  }

  /**
   * Stores any int without a range check.
   */
  public void setUpload_flag(int upload_flag) {
    this.upload_flag = upload_flag;
  }
}
