/*
 * Draws a horizontal bar chart of issue counts per check item. setItems finds the largest count,
 * and each row splits its width between the count bar and a spacer in proportion to that maximum,
 * so the item with the top count fills its row. Each row's colour swatch comes from the map passed
 * in, keyed by check item id.
 */
package cn.nordalix.buildingqm.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import cn.nordalix.buildingqm.domain.statistics.StatisticsTaskIssueByCheckItem;
import cn.nordalix.framework.widget.adapter.BaseListAdapter;
import cn.nordalix.framework.widget.adapter.ViewHolder;
import cn.nordalix.houseqm.R;

import java.util.List;
import java.util.Map;

public class CheckItemIssueStatisticsAdapter extends BaseListAdapter<StatisticsTaskIssueByCheckItem> {

    /**
     * Largest count seen by setItems. Only setItems raises it and nothing lowers it; while it is
     * zero, no row gets a proportional bar.
     */
    private int maxCount = 0;
    private Map<Long, Integer> checkItemColors;

    public CheckItemIssueStatisticsAdapter(Context context, List<StatisticsTaskIssueByCheckItem> statisticsTaskIssueByCheckItems,
                                           Map<Long, Integer> checkItemColors) {
        super(context, statisticsTaskIssueByCheckItems);

        this.checkItemColors = checkItemColors;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_check_item_issue_statistics;
    }

    @Override
    public void setItems(List<StatisticsTaskIssueByCheckItem> items) {
        for (StatisticsTaskIssueByCheckItem statisticsTaskIssueByCheckItem : items) {
            if (statisticsTaskIssueByCheckItem.getCount() > maxCount) {
                maxCount = statisticsTaskIssueByCheckItem.getCount();
            }
        }
        super.setItems(items);
    }

    @Override
    public View bindView(int position, View view, ViewHolder holder) {
        TextView checkItemNameText = (TextView) holder.findView(R.id.tv_check_item_name);
        TextView issueNumText = (TextView) holder.findView(R.id.tv_issue_num);
        TextView colorText = (TextView) holder.findView(R.id.tv_color);
        FrameLayout numShowLayout = (FrameLayout) holder.findView(R.id.fl_num_show);
        Space space = (Space) holder.findView(R.id.space_empty);

        StatisticsTaskIssueByCheckItem statisticsTaskIssueByCheckItem = getItem(position);

        checkItemNameText.setText(statisticsTaskIssueByCheckItem.getCheckItem().getName());

        // The count is concatenated with an empty string so a CharSequence is passed, because
        // TextView.setText(int) would treat the number as a string resource id.
        issueNumText.setText(statisticsTaskIssueByCheckItem.getCount() + "");
        // With no maximum the bar gets weight 0 and wraps its content, which avoids dividing by
        // zero.
        if (maxCount == 0) {
            numShowLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 0f));
        } else {
            // Example: maxCount 8 and count 2 give the bar weight 0.25 and the spacer 0.75, and a
            // count of 8 gives 1 and 0.
            float weight = (float) (statisticsTaskIssueByCheckItem.getCount()) / maxCount;
            numShowLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, weight));
            space.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f - weight));
        }
        colorText.setBackgroundColor(checkItemColors.get(statisticsTaskIssueByCheckItem.getCheckItem().getId()));

        return view;
    }
}
