/*
 * Stores check items, their inspection standards and the links between categories and check items,
 * and answers path and tree queries over them. Sync data enters through saveCheckItems, which
 * applies deletion flags and then replaces each category's links as a whole. buildCheckItemTree
 * reads the items linked to the open task's categories, or to those of all active tasks, and wires
 * them into parent-child lists. Display paths come from each item's stored path node ids.
 * getPathIds finds descendants by matching the Path column and memoises the result until
 * clearPathCache is called.
 */
package cn.nordalix.buildingqm.biz.data;

import android.support.annotation.NonNull;
import android.support.v4.util.LongSparseArray;

import cn.nordalix.buildingqm.biz.TaskInfo;
import cn.nordalix.buildingqm.db.DatabaseManager;
import cn.nordalix.buildingqm.db.model.CheckItem;
import cn.nordalix.buildingqm.db.model.CheckItemDao;
import cn.nordalix.buildingqm.db.model.CheckStandard;
import cn.nordalix.buildingqm.db.model.CheckStandardDao;
import cn.nordalix.buildingqm.db.model.CheckTask;
import cn.nordalix.buildingqm.db.model.RelationCategoryCheckItem;
import cn.nordalix.buildingqm.db.model.RelationCategoryCheckItemDao;
import cn.nordalix.buildingqm.domain.sort.CheckItemIdComparator;
import cn.nordalix.framework.util.AppConfig;
import cn.nordalix.inspectionframework.collection.CollectionUtils;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class CheckItemManager {
    private static CheckItemManager instance = null;
    /**
     * Maps a check item id to the list getPathIds built for it. Entries are removed only by
     * clearPathCache, so they can outlive later changes to the check item table.
     */
    private LongSparseArray<List<Long>> pathCache = new LongSparseArray<>();

    private CheckItemManager() {
    }

    public void clearPathCache(){
        pathCache.clear();
    }

    public static CheckItemManager getInstance() {
        if (instance == null) {
            instance = new CheckItemManager();
        }
        return instance;
    }

    /**
     * Null lists are accepted. Items and standards with a positive deleted flag are removed by key
     * and the rest are inserted or replaced, each group in its own transaction. Relations are
     * written last, by saveRelations.
     */
    public void saveCheckItems(List<CheckItem> checkItemList, List<RelationCategoryCheckItem>
            relationCategoryCheckItemList, List<CheckStandard> checkStandardList) {

        List<CheckItem> insertOrReplaceListCheckItem = new ArrayList<>();
        List<Long> deleteByKeyListCheckItem = new ArrayList<>();
        List<CheckStandard> insertOrReplaceListCheckStandard = new ArrayList<>();
        List<Long> deleteByKeyListCheckStandard = new ArrayList<>();

        if (checkItemList != null && !checkItemList.isEmpty()) {
            for (CheckItem checkItem : checkItemList) {
                if (checkItem.getDeleted() > 0) {
                    deleteByKeyListCheckItem.add(checkItem.getId());
                } else {
                    insertOrReplaceListCheckItem.add(checkItem);
                }
            }
        }

        if (checkStandardList != null && !checkStandardList.isEmpty()) {
            for (CheckStandard checkStandard : checkStandardList) {
                if (checkStandard.getDeleted() > 0) {
                    deleteByKeyListCheckStandard.add(checkStandard.getId());
                } else {
                    insertOrReplaceListCheckStandard.add(checkStandard);
                }
            }
        }

        if (insertOrReplaceListCheckItem.size() > 0) {
            getCheckItemDao().insertOrReplaceInTx(insertOrReplaceListCheckItem);
        }
        if (deleteByKeyListCheckItem.size() > 0) {
            getCheckItemDao().deleteByKeyInTx(deleteByKeyListCheckItem);
        }
        if (insertOrReplaceListCheckStandard.size() > 0) {
            getCheckStandardDao().insertOrReplaceInTx(insertOrReplaceListCheckStandard);
        }
        if (deleteByKeyListCheckStandard.size() > 0) {
            getCheckStandardDao().deleteByKeyInTx(deleteByKeyListCheckStandard);
        }

        saveRelations(relationCategoryCheckItemList);

    }

    private void saveRelations(List<RelationCategoryCheckItem> relationCategoryCheckItemList) {
        // Distinct category ids, kept in first-seen order.
        List<Long> categoryIdList = new ArrayList<>();
        if (relationCategoryCheckItemList != null) {
            for (RelationCategoryCheckItem relationCategoryCheckItem : relationCategoryCheckItemList) {
                Long categoryId = relationCategoryCheckItem.getCategory_id();
                if (!categoryIdList.contains(categoryId)) {
                    categoryIdList.add(categoryId);
                }
            }
        }

        // Every category named by an incoming relation loses all of its stored relations, even one
        // named only by deleted-flagged relations. The incoming list is therefore taken as the
        // complete set of links for those categories.
        if (categoryIdList.size() > 0) {
            // 删除 relation_category_check_item 表中这些 category 的关联
            getRelationCategoryCheckItemDao().queryBuilder()
                    .where(RelationCategoryCheckItemDao.Properties.Category_id.in(categoryIdList))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();

            // The bulk delete skips the DAO identity scope, so the session cache is cleared;
            // otherwise later loads could return the removed relation entities.
            DatabaseManager.getInstance().getDaoSession().clear();
        }

        if (relationCategoryCheckItemList != null && !relationCategoryCheckItemList.isEmpty()) {
            List<RelationCategoryCheckItem> insertOrReplaceListRelation = new ArrayList<>();
            for (RelationCategoryCheckItem relationCategoryCheckItem : relationCategoryCheckItemList) {
                // The key joins team, category and check item: team 5, category 7 and item 42 give
                // "5_7_42". A repeated link then replaces one row instead of adding another.
                relationCategoryCheckItem.setId(relationCategoryCheckItem.getTeam_id() + "_" + relationCategoryCheckItem.getCategory_id()
                        + "_" + relationCategoryCheckItem.getCheck_item_id());
                // Deleted-flagged relations are only skipped here, since their rows were already
                // removed by the category-wide delete.
                if (relationCategoryCheckItem.getDeleted() <= 0) {
                    insertOrReplaceListRelation.add(relationCategoryCheckItem);
                }
            }

            if (insertOrReplaceListRelation.size() > 0) {
                getRelationCategoryCheckItemDao().insertOrReplaceInTx(insertOrReplaceListRelation);
            }
        }
    }

    public CheckStandard loadCheckStandard(Long checkStandardId) {
        return getCheckStandardDao().load(checkStandardId);
    }

    public CheckItem loadCheckItem(Long checkItemId) {
        return getCheckItemDao().load(checkItemId);
    }

    /**
     * Path node names appear in the order the IN query returns them, each followed by "-", and
     * then the item's own name. For example, nodes "Structure" and "Wall" with item "Crack" give
     * "Structure-Wall-Crack". An unknown id yields "", and an item with no path nodes yields just
     * its name.
     */
    public String getCheckItemPath(Long checkItemId) {
        String path = "";
        CheckItem checkItem = CheckItemManager.getInstance().loadCheckItem(checkItemId);
        if (checkItem != null) {
            StringBuilder pathBuilder = new StringBuilder();
            List<Long> pathNodeIds = checkItem.getPathNodeIds();
            if (!pathNodeIds.isEmpty()) {
                QueryBuilder<CheckItem> checkItemQueryBuilder = CheckItemManager.getInstance().getCheckItemDao().queryBuilder();
                checkItemQueryBuilder.where(CheckItemDao.Properties.Id.in(pathNodeIds));
                List<CheckItem> pathNodes = checkItemQueryBuilder.list();
                for (CheckItem pathNode : pathNodes) {
                    pathBuilder.append(pathNode.getName()).append("-");
                }
            }
            path = pathBuilder.append(checkItem.getName()).toString();
        }
        return path;
    }

    /**
     * A missing standard gives "". A standard whose check item is missing gives only the
     * standard's name. Otherwise the result is the item path plus "-" and the standard name, such
     * as "Structure-Wall-Crack-Width".
     */
    public String getStandardPath(Long checkStandardId) {
        CheckStandard checkStandard = this.loadCheckStandard(checkStandardId);
        if (checkStandard == null) {
            return "";
        }

        CheckItem checkItem = loadCheckItem(checkStandard.getCheck_item_id());
        if (checkItem == null) {
            return checkStandard.getName();
        } else {
            return getCheckItemPath(checkItem.getId()) + "-" + checkStandard.getName();
        }
    }

    public List<CheckItem> buildCheckItemTree() {
        List<CheckItem> checkItemList = queryCheckItemsOfCategories();
        // The chunked queries can return one item more than once. The set keeps one entry per item
        // as judged by CheckItem's equals and hashCode.
        HashSet<CheckItem> checkItemHashSet = new HashSet<>(checkItemList);
        // The result is also kept in the checkItemTree field, which is replaced on every build.
        checkItemTree = new ArrayList<>();

        // father_id 为 0 的检查项作为根节点, 其余检查项挂到其父检查项下
        LongSparseArray<CheckItem> keyIdCheckItemList = new LongSparseArray<>();
        for (CheckItem checkItem : checkItemHashSet) {
            keyIdCheckItemList.put(checkItem.getId(), checkItem);
        }
        for (CheckItem checkItem : checkItemHashSet) {
            // Items with father_id 0 become roots. Any other item is attached only if isInTree is
            // not yet set, so an entity already placed is not added to a child list a second time.
            if (checkItem.getFather_id() == 0) {
                checkItem.setIsInTree(true);
                checkItemTree.add(checkItem);
            } else if (!checkItem.isInTree()) {
                CheckItem fatherCheckItem = keyIdCheckItemList.get(checkItem.getFather_id());
                if (fatherCheckItem != null) {
                    fatherCheckItem.getSubCheckItemList().add(checkItem);
                    checkItem.setIsInTree(true);
                    fatherCheckItem.setIsLeaf(false);
                } else {
                    // An item whose parent is not among the loaded items is logged and left out of
                    // the tree.
                    AppConfig.logError("build checkItem tree error, fatherCheckItem == null!");
                }
            }
        }

        // Only the roots are sorted; child lists keep the order in which the HashSet was iterated.
        Collections.sort(checkItemTree, new CheckItemIdComparator());

        return checkItemTree;
    }

    private List<CheckItem> queryCheckItemsOfCategories() {
        List<CheckItem> checkItems = new ArrayList<>();
        List<Long> allCategoryIds;

        // An open task from TaskInfo limits the query to its categories. Without one, the
        // categories of all active tasks are used, repeats included.
        CheckTask task = TaskInfo.getInstance().getCheckTask();
        if (task != null) {
            allCategoryIds = task.getCategoryIdsList();
        } else {
            List<CheckTask> tasks = CheckTaskManager.getInstance().queryActiveTasks();
            allCategoryIds = CheckTaskManager.getInstance().getCategoryIdsOfTasks(tasks);
        }

        // Ids are queried chunk by chunk as CollectionUtils.partition splits them, and distinct
        // applies within each chunk only.
        List<List<Long>> partitionedCategoryIds = CollectionUtils.partition(allCategoryIds);
        for (List<Long> subCategoryIds : partitionedCategoryIds) {
            QueryBuilder<CheckItem> queryBuilderCheckItem = this.getCheckItemDao()
                    .queryBuilder();
            // Joins check items to the relation table on check_item_id, so only items linked to
            // one of the chunk's categories come back.
            queryBuilderCheckItem.join(CheckItemDao.Properties.Id, RelationCategoryCheckItem
                            .class, RelationCategoryCheckItemDao.Properties.Check_item_id)
                    .where(RelationCategoryCheckItemDao.Properties.Category_id.in(subCategoryIds));

            queryBuilderCheckItem.distinct();
            checkItems.addAll(queryBuilderCheckItem.list());
        }
        return checkItems;
    }

    /**
     * Returns the item's own id followed by the id of each item whose Path contains "/<id>/"; for
     * id 12 the pattern is "%/12/%". The cached list is handed out as the same instance, so a
     * caller's edits to it show up in later calls.
     */
    public List<Long> getPathIds(@NonNull CheckItem checkItem) {
        List<Long> pathNodeIds;
        // A stored list is reused without querying. Each stored list holds at least the item's own
        // id.
        if(pathCache.get(checkItem.getId())!=null){
            pathNodeIds = pathCache.get(checkItem.getId());
        }else {
            pathNodeIds = new ArrayList<>();
            pathNodeIds.add(checkItem.getId());
            QueryBuilder<CheckItem> checkItemQueryBuilder = CheckItemManager.getInstance().getCheckItemDao().queryBuilder();
            checkItemQueryBuilder.where(CheckItemDao.Properties.Path.like("%/" + checkItem.getId() + "/%"));

            List<CheckItem> children = checkItemQueryBuilder.list();
            for (CheckItem child : children) {
                pathNodeIds.add(child.getId());
            }
            pathCache.put(checkItem.getId(),pathNodeIds);
        }
        return pathNodeIds;
    }

    private CheckItemDao getCheckItemDao() {
        return DatabaseManager.getInstance().getDaoSession().getCheckItemDao();
    }

    private RelationCategoryCheckItemDao getRelationCategoryCheckItemDao() {
        return DatabaseManager.getInstance().getDaoSession().getRelationCategoryCheckItemDao();
    }

    private CheckStandardDao getCheckStandardDao() {
        return DatabaseManager.getInstance().getDaoSession().getCheckStandardDao();
    }

    private List<CheckItem> checkItemTree;
}
