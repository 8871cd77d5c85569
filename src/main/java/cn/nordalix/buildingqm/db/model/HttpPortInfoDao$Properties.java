package cn.nordalix.buildingqm.db.model;

import org.greenrobot.greendao.Property;

/**
 * Properties of entity HttpPortInfo.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class HttpPortInfoDao$Properties {
    /**
     * Ordinals 0 to 3 must match the column order in createTable and the cursor offsets in
     * readEntity. The fourth argument is true only for the "_id" primary key.
     */
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    public final static Property Port_id = new Property(1, Integer.class, "port_id", false, "PORT_ID");
    public final static Property Param1 = new Property(2, Long.class, "param1", false, "PARAM1");
    public final static Property Updated = new Property(3, Long.class, "updated", false, "UPDATED");
}
