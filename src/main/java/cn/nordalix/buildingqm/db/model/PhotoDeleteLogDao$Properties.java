package cn.nordalix.buildingqm.db.model;

import org.greenrobot.greendao.Property;

/**
 * Properties of entity PhotoDeleteLog.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class PhotoDeleteLogDao$Properties {
    /**
     * Only Md5 has true as the fourth argument, matching its column as the primary key. Ordinals 0
     * to 2 follow the column order in createTable.
     */
    public final static Property Md5 = new Property(0, String.class, "md5", true, "MD5");
    public final static Property Path = new Property(1, String.class, "path", false, "PATH");
    public final static Property Create_at = new Property(2, Long.class, "create_at", false, "CREATE_AT");
}
