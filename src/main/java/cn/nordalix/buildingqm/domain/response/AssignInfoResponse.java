/*
 * Carries one server reply with two lists, assignment dates and assigned users, plus a timestamp,
 * on top of what BaseBizResponse holds.
 */
package cn.nordalix.buildingqm.domain.response;

import cn.nordalix.buildingqm.db.model.AssignDate;
import cn.nordalix.buildingqm.db.model.AssignUser;
import cn.nordalix.framework.http.response.BaseBizResponse;

import java.util.ArrayList;
import java.util.List;

public class AssignInfoResponse extends BaseBizResponse {
    /**
     * Both lists start empty, so reading them before any setter returns an empty list, not null.
     */
    private List<AssignDate> assign_check_item_date_day_list = new ArrayList<>();
    private List<AssignUser> assign_check_item_user_list = new ArrayList<>();
    /**
     * Boxed and never initialised, so it is null until set; unboxing it earlier throws
     * NullPointerException.
     */
    private Long timestamp;

    public List<AssignDate> getAssign_check_item_date_day_list() {
        return assign_check_item_date_day_list;
    }

    public void setAssign_check_item_date_day_list(List<AssignDate> assign_check_item_date_day_list) {
        this.assign_check_item_date_day_list = assign_check_item_date_day_list;
    }

    public List<AssignUser> getAssign_check_item_user_list() {
        return assign_check_item_user_list;
    }

    public void setAssign_check_item_user_list(List<AssignUser> assign_check_item_user_list) {
        this.assign_check_item_user_list = assign_check_item_user_list;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

}
