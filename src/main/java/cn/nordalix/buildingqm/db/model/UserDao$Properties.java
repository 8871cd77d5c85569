package cn.nordalix.buildingqm.db.model;

import org.greenrobot.greendao.Property;

/**
 * Properties of entity User.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class UserDao$Properties {

    /**
     * Only this entry passes true, matching the PRIMARY KEY column USER_ID. Ordinals follow the
     * column order in UserDao.
     */
    public final static Property User_id = new Property(0, Long.class, "user_id", true, "USER_ID");

    public final static Property Username = new Property(1, String.class, "username", false, "USERNAME");

    public final static Property Realname = new Property(2, String.class, "realname", false, "REALNAME");

    public final static Property Email = new Property(3, String.class, "email", false, "EMAIL");

    public final static Property Mobile = new Property(4, String.class, "mobile", false, "MOBILE");

    public final static Property Updated = new Property(5, Long.class, "updated", false, "UPDATED");

    public final static Property Deleted = new Property(6, Long.class, "deleted", false, "DELETED");
}
