package cn.nordalix.buildingqm.widget.filter.sub;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import cn.nordalix.buildingqm.db.model.User;
import cn.nordalix.houseqm.R;
import cn.nordalix.inspectionframework.widget.filter.NodeSelectListener;
import cn.nordalix.inspectionframework.widget.filter.TreeFilterView;

import java.util.ArrayList;
import java.util.List;

/**
 * The issue filter's repairer section: a flat list of users, one of which is picked.
 */
public class RepairerSubFilterItem extends TreeFilterView<User> {

    public RepairerSubFilterItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the users from the top and reports each pick to the listener.
     */
    public void reset(List<User> users, NodeSelectListener<User> listener) {
        historyStack.clear();
        selectedPath.clear();
        listAdapter.setItems(users);
        setOnFilterNodeSelectListener(listener);
    }

    @Override
    public List<User> getChildren(@Nullable User user) {
        return new ArrayList<>();
    }

    @Override
    public String getItemName(User item) {
        return item.getRealname();
    }

    @Override
    public int getItemTitleResId() {
        return R.string.all_repairer;
    }
}
