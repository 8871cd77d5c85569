package cn.nordalix.buildingqm.db.model;

import org.greenrobot.greendao.Property;

/**
 * Properties of entity FileResource.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class FileResourceDao$Properties {
    /**
     * The first argument is the column offset used by readEntity, from 0 to 4. Only File_md5, the
     * PRIMARY KEY column, has true as the fourth argument.
     */
    public final static Property File_md5 = new Property(0, String.class, "file_md5", true, "FILE_MD5");
    public final static Property File_name = new Property(1, String.class, "file_name", false, "FILE_NAME");
    public final static Property Url = new Property(2, String.class, "url", false, "URL");
    public final static Property Disk_path = new Property(3, String.class, "disk_path", false, "DISK_PATH");
    public final static Property Project_id = new Property(4, Long.class, "project_id", false, "PROJECT_ID");
}
