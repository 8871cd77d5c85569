/*
 * Carries one server reply with users, permissions and three relation lists (RelationUserGroup,
 * RelationGroupTeam, RelationGroupPermission), plus a timestamp, on top of BaseBizResponse.
 */
package cn.nordalix.buildingqm.domain.response;

import cn.nordalix.buildingqm.db.model.Permission;
import cn.nordalix.buildingqm.db.model.RelationGroupPermission;
import cn.nordalix.buildingqm.db.model.RelationGroupTeam;
import cn.nordalix.buildingqm.db.model.RelationUserGroup;
import cn.nordalix.buildingqm.db.model.User;
import cn.nordalix.framework.http.response.BaseBizResponse;

import java.util.ArrayList;
import java.util.List;

public class UserResponse extends BaseBizResponse {
    /**
     * Each list starts as an ArrayList of initial capacity zero; it grows on first add, and
     * getters return it empty, not null, until a setter replaces it.
     */
    private List<User> user = new ArrayList<>(0);
    private List<RelationUserGroup> user_in_permission_group = new ArrayList<>(0);
    private List<Permission> permission = new ArrayList<>(0);
    private List<RelationGroupTeam> permission_group = new ArrayList<>(0);
    private List<RelationGroupPermission> permission_in_group = new ArrayList<>(0);
    /**
     * Boxed and uninitialised, so null until set; unboxing it earlier throws NullPointerException.
     */
    private Long timestamp;

    /**
     * Returns the live list, so changes made through it alter this response.
     */
    public List<User> getUser() {
        return user;
    }

    /**
     * Each setter stores the caller's list itself; passing null makes the matching getter return
     * null, dropping the empty default.
     */
    public void setUser(List<User> user) {
        this.user = user;
    }

    public List<RelationUserGroup> getUser_in_permission_group() {
        return user_in_permission_group;
    }

    public void setUser_in_permission_group(List<RelationUserGroup> user_in_permission_group) {
        this.user_in_permission_group = user_in_permission_group;
    }

    public List<Permission> getPermission() {
        return permission;
    }

    public void setPermission(List<Permission> permission) {
        this.permission = permission;
    }

    public List<RelationGroupTeam> getPermission_group() {
        return permission_group;
    }

    public void setPermission_group(List<RelationGroupTeam> permission_group) {
        this.permission_group = permission_group;
    }

    public List<RelationGroupPermission> getPermission_in_group() {
        return permission_in_group;
    }

    public void setPermission_in_group(List<RelationGroupPermission> permission_in_group) {
        this.permission_in_group = permission_in_group;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
}
