/*
 * Keeps the local Category table in step with server data and works out which category a check
 * task belongs to. A task's category is taken from the first id in its category id list. This
 * holds both for display names and for collecting the categories of active tasks.
 */
package cn.nordalix.buildingqm.biz.data;

import cn.nordalix.buildingqm.InspectionTypeNames;
import cn.nordalix.buildingqm.db.DatabaseManager;
import cn.nordalix.buildingqm.db.model.Category;
import cn.nordalix.buildingqm.db.model.CategoryDao;
import cn.nordalix.buildingqm.db.model.CheckTask;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class CategoryManager {
    private static CategoryManager instance = null;

    private CategoryManager() {

    }

    public static CategoryManager getInstance() {
        if (instance == null) {
            instance = new CategoryManager();
        }
        return instance;
    }

    public CategoryDao getCategoryDao() {
        return DatabaseManager.getInstance().getDaoSession().getCategoryDao();
    }

    /**
     * Null or empty input does nothing. The whole list is written once. Then rows with a positive
     * deleted flag are removed by key, so a flagged category ends up absent from the table and the
     * others stay stored.
     */
    public void saveCategories(List<Category> categoryList) {
        if (categoryList == null || categoryList.isEmpty()) {
            return;
        }
        getCategoryDao().insertOrReplaceInTx(categoryList);

        List<Category> insertOrReplaceList = new ArrayList<>();
        List<Long> deleteByKeyList = new ArrayList<>();
        for (Category category : categoryList) {
            if (category.getDeleted() > 0) {
                deleteByKeyList.add(category.getId());
            } else {
                insertOrReplaceList.add(category);
            }
        }
        getCategoryDao().insertOrReplaceInTx(insertOrReplaceList);
        if (deleteByKeyList.size() > 0) {
            getCategoryDao().deleteByKeyInTx(deleteByKeyList);
        }

    }

    public Category loadCategory(Long categoryId) {
        return getCategoryDao().load(categoryId);
    }

    /**
     * Starts from the name InspectionTypeNames gives for the task's category_cls. It switches to
     * the stored Category name only when the first category id loads and its name is non-null. An
     * empty id list keeps the type name.
     */
    public String getCategoryName(CheckTask checkTask) {
        String categoryName = InspectionTypeNames.getTypeName(checkTask.getCategory_cls());
        List<Long> categoryIds = checkTask.getCategoryIdsList();
        if (!categoryIds.isEmpty()) {
            Category category = loadCategory(categoryIds.get(0));
            if (category != null && category.getName() != null) {
                categoryName = category.getName();
            }
        }
        return categoryName;
    }

    /**
     * Only active tasks count, and only their first category id. Tasks without ids add nothing.
     * Several tasks sharing an id still give one row, because the IN query matches table rows.
     */
    public List<Category> queryCategoriesOfTasks() {
        List<CheckTask> checkTaskList = CheckTaskManager.getInstance().queryActiveTasks();
        List<Long> categoryIdsOfTasks = new ArrayList<>();
        for (CheckTask checkTask : checkTaskList) {
            List<Long> categoryIds = checkTask.getCategoryIdsList();
            if (categoryIds.size() > 0) {
                categoryIdsOfTasks.add(categoryIds.get(0));
            }
        }

        QueryBuilder<Category> categoryQueryBuilder = CategoryManager.getInstance()
                .getCategoryDao().queryBuilder();
        categoryQueryBuilder.where(CategoryDao.Properties.Id.in(categoryIdsOfTasks));
        return categoryQueryBuilder.list();
    }

    public List<Long> getCategoryIds(List<Category> categoryList) {
        List<Long> categoryIdList = new ArrayList<>();
        for (Category category : categoryList) {
            categoryIdList.add(category.getId());
        }
        return categoryIdList;
    }
}
