/*
 * Lists common issue strings and, when the list is empty, shows a single placeholder row with the
 * no-common-issue text. getCount, getItem and getView all go through getItemText, so the
 * placeholder is counted, returned and drawn like a real item.
 */
package cn.nordalix.buildingqm.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.nordalix.houseqm.R;

import java.util.List;

public class CommonIssueAdapter extends ArrayAdapter {
    private Context context;
    private List<String> items;
    private int layoutResId;

    @Override
    public Object getItem(int position) {
        return getItemText(position);
    }

    public CommonIssueAdapter(Context context, int textViewResourceId, List objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.layoutResId = textViewResourceId;
        // Kept so the empty check reads the same list that the base adapter was given.
        this.items = (List) objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonIssueViewHolder holder;
        String text = getItemText(position);
        if (convertView == null) {
            holder = new CommonIssueViewHolder(this);
            // The row is inflated without a parent, and its TextView is cached in a holder stored
            // as the view's tag for reuse.
            convertView = LayoutInflater.from(context).inflate(layoutResId, null);
            holder.text = (TextView) convertView.findViewById(R.id.tv_common_issue);
            convertView.setTag(holder);
        } else {
            holder = (CommonIssueViewHolder) convertView.getTag();
        }
        holder.text.setText(text);
        // The placeholder row is drawn in the secondary text color, a recycled row gets its
        // normal color back.
        if (items.isEmpty()) {
            holder.text.setTextColor(context.getResources().getColor(R.color.second_text_color));
        } else {
            holder.text.setTextColor(context.getResources().getColor(R.color.theme_primary_text));
        }
        return convertView;
    }

    @Override
    public int getCount() {
        // An empty list still reports one row, the placeholder; e.g. 0 items give 1 and 3 items
        // give 3.
        return items.size() == 0 ? 1 : items.size();
    }

    public String getItemText(int position) {
        return items.size() == 0 ? context.getString(R.string.no_common_issue) : items.get(position);
    }
}
