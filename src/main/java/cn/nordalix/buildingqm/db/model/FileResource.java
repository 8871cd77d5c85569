/*
 * Plain data holder for one FILE_RESOURCE row: a file md5, a file name, a url, a disk path and an
 * optional project_id. It has no numeric key; equals and hashCode below give it identity by md5
 * alone.
 */
package cn.nordalix.buildingqm.db.model;

/**
 * Entity mapped to table "FILE_RESOURCE".
 */
public class FileResource {

    /**
     * The only field that equals and hashCode read.
     */
    private String file_md5;
    private String file_name;
    private String url;
    private String disk_path;
    private Long project_id;

    public FileResource() {
    }

    public FileResource(String file_md5, String file_name, String url, String disk_path, Long project_id) {
        this.file_md5 = file_md5;
        this.file_name = file_name;
        this.url = url;
        this.disk_path = disk_path;
        this.project_id = project_id;
    }

    public String getFile_md5() {
        return file_md5;
    }

    public void setFile_md5(String file_md5) {
        this.file_md5 = file_md5;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDisk_path() {
        return disk_path;
    }

    public void setDisk_path(String disk_path) {
        this.disk_path = disk_path;
    }

    public Long getProject_id() {
        return project_id;
    }

    public void setProject_id(Long project_id) {
        this.project_id = project_id;
    }


    /**
     * Records are equal when their md5 is, so records loaded from different databases (or
     * sessions) match in a HashSet.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FileResource)) {
            return false;
        }
        FileResource other = (FileResource) o;
        // Two records with a null md5 are equal. Every other field may differ, so a HashSet keeps
        // the first of two records that share an md5 but have different disk_path values.
        return file_md5 == null ? other.file_md5 == null : file_md5.equals(other.file_md5);
    }

    @Override
    public int hashCode() {
        // A null md5 hashes to 0, which matches equals treating two null md5 values as equal.
        return file_md5 == null ? 0 : file_md5.hashCode();
    }

}
