package cn.nordalix.buildingqm.db.model;

/**
 * Entity mapped to table "USER".
 */
public class User {

    private Long user_id;
    private String username;
    private String realname;
    private String email;
    private String mobile;
    private Long updated;
    private Long deleted;

    /** Pinyin initials for sorting and the letter bar; not a column. */
    private transient String spell;

    public User() {
    }

    public User(Long user_id, String username, String realname, String email, String mobile, Long updated, Long deleted) {
        this.user_id = user_id;
        this.username = username;
        this.realname = realname;
        this.email = email;
        this.mobile = mobile;
        this.updated = updated;
        this.deleted = deleted;
    }

    public Long getUser_id() {
        return user_id;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Long getUpdated() {
        return updated;
    }

    public void setUpdated(Long updated) {
        this.updated = updated;
    }

    public Long getDeleted() {
        return deleted;
    }

    public void setDeleted(Long deleted) {
        this.deleted = deleted;
    }


    public String getSpell() {
        return spell;
    }

    public void setSpell(String spell) {
        this.spell = spell;
    }

}
