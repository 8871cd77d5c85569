package cn.nordalix.buildingqm.db.model;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "REPORT_DATA".
 */
public class ReportData {

    private String report_uid;
    private String data;
    private Long task_id;
    private Integer port_id;
    private Long create_at;

    /** Not a column; transient so that Gson neither reads nor writes it. */
    private transient DaoSession daoSession;

    public ReportData() {
    }

    public ReportData(String report_uid, String data, Long task_id, Integer port_id, Long create_at) {
        this.report_uid = report_uid;
        this.data = data;
        this.task_id = task_id;
        this.port_id = port_id;
        this.create_at = create_at;
    }

    public String getReport_uid() {
        return report_uid;
    }

    public void setReport_uid(String report_uid) {
        this.report_uid = report_uid;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public Long getTask_id() {
        return task_id;
    }

    public void setTask_id(Long task_id) {
        this.task_id = task_id;
    }

    public Integer getPort_id() {
        return port_id;
    }

    public void setPort_id(Integer port_id) {
        this.port_id = port_id;
    }

    public Long getCreate_at() {
        return create_at;
    }

    public void setCreate_at(Long create_at) {
        this.create_at = create_at;
    }

    /** Reads the ReportDataDetail rows of this entity on each call, so rows written since are included. */
    public List<ReportDataDetail> getReportDataDetailList() {
        if (daoSession == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        return daoSession.getReportDataDetailDao()._queryReportData_ReportDataDetailList(report_uid);
    }

    /** Called by the DAO when the entity is loaded or inserted. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

}
