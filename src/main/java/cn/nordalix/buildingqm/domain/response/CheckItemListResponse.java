/*
 * Carries one server reply with categories, check items, category–check item relations and check
 * standards, plus a timestamp, on top of BaseBizResponse.
 */
package cn.nordalix.buildingqm.domain.response;

import cn.nordalix.buildingqm.db.model.Category;
import cn.nordalix.buildingqm.db.model.CheckItem;
import cn.nordalix.buildingqm.db.model.CheckStandard;
import cn.nordalix.buildingqm.db.model.RelationCategoryCheckItem;
import cn.nordalix.framework.http.response.BaseBizResponse;

import java.util.List;

public class CheckItemListResponse extends BaseBizResponse {
    /**
     * Unlike the other response types here, these lists have no initial value, so each getter
     * returns null until its setter runs, and callers must check before iterating.
     */
    private List<Category> category_list;
    private List<CheckItem> check_item_list;
    private List<RelationCategoryCheckItem> relation_category_check_item;
    private List<CheckStandard> check_standar_list;
    /**
     * Boxed Long, null until set.
     */
    private Long timestamp;

    public List<Category> getCategory_list() {
        return category_list;
    }

    public void setCategory_list(List<Category> category_list) {
        this.category_list = category_list;
    }

    public List<CheckItem> getCheck_item_list() {
        return check_item_list;
    }

    /**
     * Setters store the caller's list itself, not a copy, so later changes to that list show
     * through the getters.
     */
    public void setCheck_item_list(List<CheckItem> check_item_list) {
        this.check_item_list = check_item_list;
    }

    public List<RelationCategoryCheckItem> getRelation_category_check_item() {
        return relation_category_check_item;
    }

    public void setRelation_category_check_item(List<RelationCategoryCheckItem> relation_category_check_item) {
        this.relation_category_check_item = relation_category_check_item;
    }

    public List<CheckStandard> getCheck_standar_list() {
        return check_standar_list;
    }

    public void setCheck_standar_list(List<CheckStandard> check_standar_list) {
        this.check_standar_list = check_standar_list;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
}
