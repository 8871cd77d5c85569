/*
 * Carries one server reply with project check tasks and task–user relations, plus a timestamp, on
 * top of BaseBizResponse.
 */
package cn.nordalix.buildingqm.domain.response;

import cn.nordalix.buildingqm.db.model.CheckTask;
import cn.nordalix.buildingqm.db.model.RelationTaskUser;
import cn.nordalix.framework.http.response.BaseBizResponse;

import java.util.ArrayList;
import java.util.List;

public class CheckTaskListResponse extends BaseBizResponse {
    /**
     * Boxed and uninitialised, so null until set.
     */
    private Long timestamp;
    /**
     * Both lists start as empty ArrayLists, so getters return an empty list rather than null until
     * a setter replaces them.
     */
    private List<CheckTask> proj_check_task_list = new ArrayList<>();
    private List<RelationTaskUser> relation_task_user_list = new ArrayList<>();

    public List<CheckTask> getProj_check_task_list() {
        return proj_check_task_list;
    }

    /**
     * Stores the list itself, not a copy.
     */
    public void setProj_check_task_list(List<CheckTask> proj_check_task_list) {
        this.proj_check_task_list = proj_check_task_list;
    }

    public List<RelationTaskUser> getRelation_task_user_list() {
        return relation_task_user_list;
    }

    public void setRelation_task_user_list(List<RelationTaskUser> relation_task_user_list) {
        this.relation_task_user_list = relation_task_user_list;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
}
