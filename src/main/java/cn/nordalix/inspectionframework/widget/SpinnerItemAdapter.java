/*
 * Binds each popup row of CustomSpinner to a string, reading the text and selectedIndex straight
 * from the spinner rather than from the adapter's own list. CustomSpinner passes its items list as
 * the data list, so the two match.
 */
package cn.nordalix.inspectionframework.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.nordalix.framework.widget.adapter.BaseListAdapter;
import cn.nordalix.framework.widget.adapter.ViewHolder;
import cn.nordalix.inspectionframework.R;

import java.util.List;

class SpinnerItemAdapter extends BaseListAdapter<String> {

    final CustomSpinner spinner;

    public SpinnerItemAdapter(CustomSpinner spinner, Context context, List<String> dataList) {
        super(context, dataList);
        this.spinner = spinner;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_custom_spinner;
    }

    @Override
    public View bindView(int position, View view, ViewHolder holder) {
        TextView itemView = (TextView) holder.findView(R.id.tv_name);
        itemView.setText(spinner.items.get(position));

        // Only the row whose position equals selectedIndex gets the theme colour; every other row
        // uses the secondary text colour.
        if (position == spinner.selectedIndex) {
            itemView.setTextColor(spinner.getResources().getColor(R.color.theme_primary));
        } else {
            itemView.setTextColor(spinner.getResources().getColor(R.color.second_text_color));
        }
        return view;
    }
}
