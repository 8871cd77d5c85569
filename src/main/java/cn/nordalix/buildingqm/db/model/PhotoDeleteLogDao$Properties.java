package cn.nordalix.buildingqm.db.model;

import org.greenrobot.greendao.f;

/**
 * Properties of entity PhotoDeleteLog.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class PhotoDeleteLogDao$Properties {
    /**
     * Only Md5 has true as the fourth argument, matching its column as the primary key. Ordinals 0
     * to 2 follow the column order in createTable.
     */
    public final static f Md5 = new f(0, String.class, "md5", true, "MD5");
    public final static f Path = new f(1, String.class, "path", false, "PATH");
    public final static f Create_at = new f(2, Long.class, "create_at", false, "CREATE_AT");
}
