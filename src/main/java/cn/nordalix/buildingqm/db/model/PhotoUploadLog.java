/*
 * Mutable row object for PHOTO_UPLOAD_LOG, read and written by PhotoUploadLogDao, which uses path
 * rather than md5 as the primary key. All fields are boxed and may be null. The exception is path,
 * which must be set before insert because its column is NOT NULL.
 */
package cn.nordalix.buildingqm.db.model;

/**
 * Entity mapped to table "PHOTO_UPLOAD_LOG".
 */
public class PhotoUploadLog {

    private String path;
    private String md5;
    private Long project_id;
    private Long param1;
    private String msg;

    public PhotoUploadLog() {
    }

    /**
     * Parameter order (path, md5, project_id, param1, msg) matches the cursor columns that
     * PhotoUploadLogDao.readEntity passes in.
     */
    public PhotoUploadLog(String path, String md5, Long project_id, Long param1, String msg) {
        this.path = path;
        this.md5 = md5;
        this.project_id = project_id;
        this.param1 = param1;
        this.msg = msg;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public Long getProject_id() {
        return project_id;
    }

    public void setProject_id(Long project_id) {
        this.project_id = project_id;
    }

    public Long getParam1() {
        return param1;
    }

    public void setParam1(Long param1) {
        this.param1 = param1;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

}
