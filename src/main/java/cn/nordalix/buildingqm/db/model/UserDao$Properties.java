package cn.nordalix.buildingqm.db.model;

import org.greenrobot.greendao.f;

/**
 * Properties of entity User.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class UserDao$Properties {

    /**
     * Only this entry passes true, matching the PRIMARY KEY column USER_ID. Ordinals follow the
     * column order in UserDao.
     */
    public final static f User_id = new f(0, Long.class, "user_id", true, "USER_ID");

    public final static f Username = new f(1, String.class, "username", false, "USERNAME");

    public final static f Realname = new f(2, String.class, "realname", false, "REALNAME");

    public final static f Email = new f(3, String.class, "email", false, "EMAIL");

    public final static f Mobile = new f(4, String.class, "mobile", false, "MOBILE");

    public final static f Updated = new f(5, Long.class, "updated", false, "UPDATED");

    public final static f Deleted = new f(6, Long.class, "deleted", false, "DELETED");
}
