/*
 * Mutable row object for PHOTO_DOWNLOAD_LOG, read and written by PhotoDownloadLogDao. The DAO maps
 * each field to one column in declaration order and uses md5 as the primary key. Every field is a
 * boxed type, so any column may come back as null. An insert still needs md5 set, because its
 * column is declared NOT NULL. Getters and setters only read and assign.
 */
package cn.nordalix.buildingqm.db.model;

/**
 * Entity mapped to table "PHOTO_DOWNLOAD_LOG".
 */
public class PhotoDownloadLog {

    /**
     * This is the primary key that PhotoDownloadLogDao.getKey and hasKey read. It stays as the
     * caller set it after insert and is never replaced by a row id.
     */
    private String md5;
    private Long project_id;
    private String path;
    private Long param1;
    private Integer extension;
    private String url1;
    private String url2;
    private String url3;
    private String msg;

    public PhotoDownloadLog() {
    }

    /**
     * Parameter order matches the order in which PhotoDownloadLogDao.readEntity passes cursor
     * columns, so reordering either one breaks reads.
     */
    public PhotoDownloadLog(String md5, Long project_id, String path, Long param1, Integer extension, String url1, String url2, String url3, String msg) {
        this.md5 = md5;
        this.project_id = project_id;
        this.path = path;
        this.param1 = param1;
        this.extension = extension;
        this.url1 = url1;
        this.url2 = url2;
        this.url3 = url3;
        this.msg = msg;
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

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Long getParam1() {
        return param1;
    }

    public void setParam1(Long param1) {
        this.param1 = param1;
    }

    public Integer getExtension() {
        return extension;
    }

    public void setExtension(Integer extension) {
        this.extension = extension;
    }

    public String getUrl1() {
        return url1;
    }

    public void setUrl1(String url1) {
        this.url1 = url1;
    }

    public String getUrl2() {
        return url2;
    }

    public void setUrl2(String url2) {
        this.url2 = url2;
    }

    public String getUrl3() {
        return url3;
    }

    public void setUrl3(String url3) {
        this.url3 = url3;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

}
