/*
 * Filter panel with project and category multi-choice lists that write the chosen ids into one
 * IdListPair. initContent finds the two sub-views. initView must run after it, because it attaches
 * data and selection listeners to those views. show() snapshots the pair and refills both lists,
 * and isSelectionChanged compares the pair with that snapshot.
 */
package cn.nordalix.buildingqm.widget.filter;

import android.content.Context;

import cn.nordalix.buildingqm.biz.data.CategoryManager;
import cn.nordalix.buildingqm.biz.data.ProjectTeamManager;
import cn.nordalix.buildingqm.db.model.Category;
import cn.nordalix.buildingqm.db.model.Project;
import cn.nordalix.buildingqm.domain.dto.IdListPair;
import cn.nordalix.buildingqm.widget.filter.sub.CategorySubMultiChoiceFilterView;
import cn.nordalix.buildingqm.widget.filter.sub.ProjectSubMultiChoiceFilterView;
import cn.nordalix.inspectionframework.collection.CollectionUtils;
import cn.nordalix.houseqm.R;
import cn.nordalix.inspectionframework.widget.filter.BaseFilterView;
import cn.nordalix.inspectionframework.widget.filter.SelectionListener;

import java.util.List;

public class TaskFilterView extends BaseFilterView {

    private ProjectSubMultiChoiceFilterView projectFilterView;
    private CategorySubMultiChoiceFilterView categoryFilterView;
    private IdListPair initialCondition;

    /**
     * Shared result read by callers via getTaskFilterCondition: project ids go into checkedIds and
     * category ids into uncheckedIds.
     */
    IdListPair taskFilterCondition = new IdListPair();

    public TaskFilterView(Context context) {
        super(context);
    }


    public void initView() {
        // Each change replaces checkedIds with the ids of the selected projects.
        projectFilterView.setData(ProjectTeamManager.getInstance().loadAllProjects(), new SelectionListener() {
            @Override
            public void onSelectionChanged(List selectedItems) {
                taskFilterCondition.setCheckedIds(ProjectTeamManager.getInstance().getProjectIds(selectedItems));
            }
        });

        categoryFilterView.setData(CategoryManager.getInstance().queryCategoriesOfTasks(), new SelectionListener() {
            @Override
            public void onSelectionChanged(List selectedItems) {
                // Each change replaces uncheckedIds with the ids of the selected categories.
                taskFilterCondition.setUncheckedIds(CategoryManager.getInstance().getCategoryIds(selectedItems));
            }
        });
        // The category list gets data and a listener but stays hidden, so users can't change
        // uncheckedIds from here.
        categoryFilterView.setVisibility(GONE);
    }

    public IdListPair getTaskFilterCondition() {
        return taskFilterCondition;
    }

    /**
     * Reloads both lists from their managers on each show(), so projects or categories added since
     * initView appear.
     */
    private void populateFilterLists() {
        List<Project> projects = ProjectTeamManager.getInstance().loadAllProjects();
        List<Category> categories = CategoryManager.getInstance().queryCategoriesOfTasks();
        projectFilterView.updateItems(projects);
        categoryFilterView.updateItems(categories);
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.layout_task_filter_view;
    }

    @Override
    protected void initContent() {
        projectFilterView = (ProjectSubMultiChoiceFilterView) findViewById(R.id.project_sub_filter_view);
        categoryFilterView = (CategorySubMultiChoiceFilterView) findViewById(R.id.category_sub_filter_view);
    }

    @Override
    public void show() {
        super.show();
        // The copy is made before the lists refresh, so any selection made while open is measured
        // against it.
        initialCondition = taskFilterCondition.copy();
        populateFilterLists();
    }

    @Override
    protected boolean getSelectionResult() {
        // Always false, no matter which ids are selected.
        return false;
    }

    @Override
    protected boolean isSelectionChanged() {
        // Either id list differing from the snapshot counts as a change.
        return !CollectionUtils.isEqualList(taskFilterCondition.getCheckedIds(), initialCondition.getCheckedIds())
                || !CollectionUtils.isEqualList(taskFilterCondition.getUncheckedIds(), initialCondition.getUncheckedIds());
    }
}
