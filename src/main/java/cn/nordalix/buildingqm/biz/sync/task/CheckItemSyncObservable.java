/*
 * Pulls a team's categories, check items, category-item relations and check standards that changed
 * since the team's cursor, stores them, and emits one line with the four counts. The cursor lives
 * under key 2 with the team id; it is read before the request and advanced only after the saves.
 * If the sync context stopped while the request ran, the subscriber gets only onCompleted and
 * nothing is stored. The path cache is cleared only when at least one check item arrived.
 */
package cn.nordalix.buildingqm.biz.sync.task;

import cn.nordalix.buildingqm.biz.data.CategoryManager;
import cn.nordalix.buildingqm.biz.data.CheckItemManager;
import cn.nordalix.buildingqm.biz.data.HttpPortInfoManager;
import cn.nordalix.buildingqm.biz.sync.api.BuildingApiService;
import cn.nordalix.buildingqm.biz.sync.error.TimestampConverter;
import cn.nordalix.buildingqm.db.model.Category;
import cn.nordalix.buildingqm.db.model.CheckItem;
import cn.nordalix.buildingqm.db.model.CheckStandard;
import cn.nordalix.buildingqm.db.model.RelationCategoryCheckItem;
import cn.nordalix.buildingqm.db.model.Team;
import cn.nordalix.buildingqm.domain.response.CheckItemListResponse;
import cn.nordalix.framework.util.AppConfig;
import cn.nordalix.framework.util.DateUtils;
import cn.nordalix.inspectionframework.sync.SyncTask;

import java.util.List;

public class CheckItemSyncObservable implements rx.Observable.OnSubscribe<String> {
    private SyncTask syncContext;
    private Team team;

    public CheckItemSyncObservable(SyncTask syncContext, Team team) {
        this.syncContext = syncContext;
        this.team = team;
    }

    @Override
    public void call(rx.Subscriber<? super String> subscriber) {
        // team must not be null, because its id is both the cursor parameter and the request
        // argument.
        long syncTime = HttpPortInfoManager.getInstance().getUpdatedTime(2,this.team.getId());
        AppConfig.info("开始同步公司检查项，Team_id：" + this.team.getId() + ",线程:" + Thread.currentThread().getName() + "，最后更新时间" + DateUtils.format(syncTime * 1000, "yyyy-MM-dd HH:mm:ss"));
        CheckItemListResponse result = BuildingApiService.getCheckItemList(syncTime, this.team.getId());
        List<Category> categories = result.getCategory_list();
        List<CheckItem> items = result.getCheck_item_list();
        List<RelationCategoryCheckItem> relations = result.getRelation_category_check_item();
        List<CheckStandard> standards = result.getCheck_standar_list();

        // Timestamps are converted before the running check, so this work is done even when the
        // results are then dropped.
        TimestampConverter.convertCategoryTimes(categories);
        TimestampConverter.convertCheckItemTimes(items);
        TimestampConverter.convertRelationCategoryCheckItemTimes(relations);
        TimestampConverter.convertCheckStandardTimes(standards);
        if (!this.syncContext.isRunning()) {
            subscriber.onCompleted();
            return;
        }
        CategoryManager.getInstance().saveCategories(categories);
        // Items, relations and standards go to a single call. The cursor is saved after both save
        // calls, so a throw in either one leaves the old cursor in place for a retry.
        CheckItemManager.getInstance().saveCheckItems(items, relations, standards);
        HttpPortInfoManager.getInstance().saveUpdatedTimeWithParam(2, result.getTimestamp(), this.team.getId());
        // A null or empty item list keeps the cached paths even when categories or relations did
        // change. For example, a response with 2 categories and 0 items does not clear the cache.
        if (items != null && items.size() > 0) {
            CheckItemManager.getInstance().clearPathCache();
        }
        //计算同步实际数量
        int countCategory = 0;
        if (categories == null) {
            countCategory = 0;
        } else {
            countCategory = categories.size();
        }
        int countItem = 0;
        if (items == null) {
            countItem = 0;
        } else {
            countItem = items.size();
        }
        int countRelation = 0;
        if (relations == null) {
            countRelation = 0;
        } else {
            countRelation = relations.size();
        }
        int countStandard = 0;
        if (standards == null) {
            countStandard = 0;
        } else {
            countStandard = standards.size();
        }
        subscriber.onNext("TeamId:" + this.team.getId() + " 数量：Category_" + countCategory + " CheckItem_" + countItem + " RelationCategoryCheckItem_" + countRelation + " CheckStandard_" + countStandard);
    }
}
