/*
 * Plain entity for one REPORT_DATA_DETAIL row, read and written by ReportDataDetailDao through
 * these accessors and the five-argument constructor.
 */
package cn.nordalix.buildingqm.db.model;

public class ReportDataDetail {

  /**
   * Null until the row is inserted; the DAO then sets it to SQLite's rowid.
   */
  private Long id;
  /**
   * Must be set before writing, since the DAO binds it unconditionally to a NOT NULL column.
   */
  private String report_uid;
  /**
   * data_type and data_id are primitives, so the shorter constructors leave them at 0 and they can
   * never be null in their NOT NULL columns.
   */
  private int data_type;
  private long data_id;
  private Long create_at;

  public ReportDataDetail() {
  }

  public ReportDataDetail(Long id) {
    this.id = id;
  }

  public ReportDataDetail(Long id, String report_uid, int data_type, long data_id, Long create_at) {
    this.id = id;
    this.report_uid = report_uid;
    this.data_type = data_type;
    this.data_id = data_id;
    this.create_at = create_at;
  }

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public String getReport_uid() {
    return report_uid;
  }

  public void setReport_uid(String report_uid) {
    this.report_uid = report_uid;
  }

  public int getData_type() {
    return data_type;
  }

  public void setData_type(int data_type) {
    this.data_type = data_type;
  }

  public long getData_id() {
    return data_id;
  }

  public void setData_id(long data_id) {
    this.data_id = data_id;
  }

  public Long getCreate_at() {
    return create_at;
  }

  public void setCreate_at(Long create_at) {
    this.create_at = create_at;
  }
}
