/*
 * Lists area tree nodes as cards showing each area's name, and underlines the names of areas that
 * have issues on the current check task. setAreasWithFilter loads a list: it decides whether this
 * marking mode applies and computes one flag per row, which bindView then reads by position.
 */
package cn.nordalix.buildingqm.ui;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import cn.nordalix.buildingqm.biz.TaskInfo;
import cn.nordalix.buildingqm.biz.data.IssueManager;
import cn.nordalix.buildingqm.db.model.Area;
import cn.nordalix.framework.structure.SimpleTreeNode;
import cn.nordalix.framework.widget.adapter.BaseListAdapter;
import cn.nordalix.framework.widget.adapter.ViewHolder;
import cn.nordalix.houseqm.R;

import java.util.ArrayList;
import java.util.List;

class AreaAdapter extends BaseListAdapter<SimpleTreeNode<Area>> {
    /**
     * One flag per item, in the same order as the list given to setAreasWithFilter; filled and
     * read only when strikeThrough is true.
     */
    private ArrayList<Boolean> checkedStates;
    /**
     * When true, bindView underlines names whose flag is set; no strike-through paint flag is ever
     * applied.
     */
    private boolean strikeThrough = false;

    public AreaAdapter(Context context, List<SimpleTreeNode<Area>> areaNodes) {
        super(context, areaNodes);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_cardview_area_list;
    }

    @Override
    public View bindView(int position, View view, ViewHolder holder) {
        TextView tvAreaName = (TextView) holder.findView(R.id.tv_area_name);

        SimpleTreeNode<Area> node = getItem(position);
        Area area = node.getData();
        tvAreaName.setText(area.getName());

        // Both branches set the color and set or clear the underline flag because a recycled row
        // view may still carry the previous row's paint flags.
        if (strikeThrough) {
            boolean isChecked = false;
            int paintFlag = tvAreaName.getPaintFlags() | Paint.ANTI_ALIAS_FLAG;
            if (null != checkedStates) {
                // Indexed by row position, so checkedStates needs an entry for every row; it is
                // built from the same list that setItems receives.
                isChecked = checkedStates.get(position);
            }
            if (isChecked) {
                // lt_area_has_checked_issues
                paintFlag |= Paint.UNDERLINE_TEXT_FLAG;
            } else {
                paintFlag &= ~Paint.UNDERLINE_TEXT_FLAG;
            }
            paintFlag &= ~Paint.FAKE_BOLD_TEXT_FLAG;
            tvAreaName.setTextColor(context.getResources().getColor(R.color.theme_primary_text));
            tvAreaName.setPaintFlags(paintFlag);
        } else {
            tvAreaName.setTypeface(Typeface.DEFAULT);
            tvAreaName.setPaintFlags(tvAreaName.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            tvAreaName.setTextColor(context.getResources().getColor(R.color.theme_primary_text));
        }
        return view;
    }
    @Override
    public List<SimpleTreeNode<Area>> getItems() {
        return items;
    }

    public void setAreasWithFilter(List<SimpleTreeNode<Area>> areaList, List<Integer> layerId) {
        // Only the first area's type is tested; e.g. types [5, 6] with layerId [5] turn marking on
        // for every row, including the type-6 one.
        if (areaList.size() > 0 && layerId.contains(areaList.get(0).getData().getType())) {
            this.strikeThrough = true;
        } else {
            this.strikeThrough = false;
        }
        if (areaList != null && strikeThrough) {
            IssueManager issueManager = IssueManager.getInstance();
            TaskInfo taskInfo = TaskInfo.getInstance();
            // Recomputed only in marking mode; otherwise the old flags stay but bindView never
            // reads them.
            checkedStates = issueManager.hasIssuesPerArea(areaList, taskInfo.getCheckTaskId());
        }
        setItems(areaList);
    }
}
