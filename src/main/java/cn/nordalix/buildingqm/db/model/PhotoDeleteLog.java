/*
 * Records one deleted photo as its md5 string, its path and a create_at long, with a getter and
 * setter for each field.
 */
package cn.nordalix.buildingqm.db.model;

/**
 * Entity mapped to table "PHOTO_DELETE_LOG".
 */
public class PhotoDeleteLog {

    private String md5;
    private String path;
    private Long create_at;

    public PhotoDeleteLog() {
    }

    /**
     * Argument order is md5, path, create_at. The no-argument constructor leaves all three null.
     */
    public PhotoDeleteLog(String md5, String path, Long create_at) {
        this.md5 = md5;
        this.path = path;
        this.create_at = create_at;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Long getCreate_at() {
        return create_at;
    }

    public void setCreate_at(Long create_at) {
        this.create_at = create_at;
    }

}
