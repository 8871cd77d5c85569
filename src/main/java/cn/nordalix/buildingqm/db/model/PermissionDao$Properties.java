package cn.nordalix.buildingqm.db.model;

import org.greenrobot.greendao.Property;

/**
 * Properties of entity Permission.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class PermissionDao$Properties {
    /**
     * The fourth argument is false on every entry because the table has no primary key. Ordinals 0
     * to 2 follow the column order in createTable.
     */
    public final static Property Key = new Property(0, String.class, "key", false, "KEY");
    public final static Property App_key = new Property(1, String.class, "app_key", false, "APP_KEY");
    public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
}
