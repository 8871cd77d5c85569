package cn.nordalix.buildingqm.widget.filter.sub;

import android.content.Context;
import android.util.AttributeSet;

import cn.nordalix.buildingqm.db.model.Category;
import cn.nordalix.houseqm.R;
import cn.nordalix.inspectionframework.widget.filter.MultiChoiceFilterView;

/**
 * The task filter's category list, one check box per category of the active tasks.
 */
public class CategorySubMultiChoiceFilterView extends MultiChoiceFilterView<Category> {

    public CategorySubMultiChoiceFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getItemName(Category item) {
        return item.getName();
    }

    @Override
    public int getFilterTitleResId() {
        return R.string.classify;
    }
}
