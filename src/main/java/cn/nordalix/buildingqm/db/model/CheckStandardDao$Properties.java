package cn.nordalix.buildingqm.db.model;

import org.greenrobot.greendao.Property;

/**
 * Properties of entity CheckStandard, mapped to the columns of table "CHECK_STANDARD".
 */
public class CheckStandardDao$Properties {
    /**
     * The first argument must equal the column's index in createTable and readEntity; true marks
     * ID as the primary key.
     */
    public final static Property Id = new Property(0, Long.class, "id", true, "ID");
    /**
     * A primitive type for the NOT NULL team_id column. The boxed types on the other columns allow
     * NULL to round-trip as null.
     */
    public final static Property Team_id = new Property(1, long.class, "team_id", false, "TEAM_ID");
    public final static Property Check_item_id = new Property(2, Long.class, "check_item_id", false, "CHECK_ITEM_ID");
    /**
     * Boxed String for a NOT NULL column, so a null here fails only when written.
     */
    public final static Property Name = new Property(3, String.class, "name", false, "NAME");
    public final static Property Standard = new Property(4, String.class, "standard", false, "STANDARD");
    public final static Property Common_issues = new Property(5, String.class, "common_issues", false, "COMMON_ISSUES");
    public final static Property Is_qr_key_point = new Property(6, Integer.class, "is_qr_key_point", false, "IS_QR_KEY_POINT");
    public final static Property Scores_a = new Property(7, Integer.class, "scores_a", false, "SCORES_A");
    public final static Property Scores_b = new Property(8, Integer.class, "scores_b", false, "SCORES_B");
    public final static Property Scores_c = new Property(9, Integer.class, "scores_c", false, "SCORES_C");
    public final static Property Updated = new Property(10, Long.class, "updated", false, "UPDATED");
    public final static Property Deleted = new Property(11, Long.class, "deleted", false, "DELETED");
}
