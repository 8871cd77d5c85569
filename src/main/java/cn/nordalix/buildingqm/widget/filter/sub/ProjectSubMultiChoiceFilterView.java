/*
 * Adapts the shared multi-choice filter view to projects: the base class asks this subclass for
 * each row's label and for the section title, and it answers with the project name and the project
 * string resource.
 */
package cn.nordalix.buildingqm.widget.filter.sub;

import android.content.Context;
import android.util.AttributeSet;

import cn.nordalix.buildingqm.db.model.Project;
import cn.nordalix.houseqm.R;
import cn.nordalix.inspectionframework.widget.filter.MultiChoiceFilterView;

/**
 * The task filter's project list, one check box per project.
 */
public class ProjectSubMultiChoiceFilterView extends MultiChoiceFilterView<Project> {

    /**
     * Has the two-argument constructor that layout inflation calls, so the view can be declared in
     * XML.
     */
    public ProjectSubMultiChoiceFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getItemName(Project item) {
        return item.getName();
    }

    @Override
    public int getFilterTitleResId() {
        return R.string.project;
    }
}
