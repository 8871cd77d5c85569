/*
 * Shows each list item as a single name row from item_filter_only_name, with the text supplied by
 * a subclass through getName. BaseListAdapter provides the items and the view holder used to find
 * the TextView.
 */
package cn.nordalix.inspectionframework.widget.filter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.nordalix.framework.widget.adapter.BaseListAdapter;
import cn.nordalix.framework.widget.adapter.ViewHolder;
import cn.nordalix.inspectionframework.R;

import java.util.List;

public abstract class NameAdapter<T> extends BaseListAdapter<T> {

    public NameAdapter(Context context, List<T> list) {
        super(context, list);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_filter_only_name;
    }

    @Override
    public View bindView(int position, View view, ViewHolder holder) {
        TextView nameView = (TextView) holder.findView(R.id.tv_name);
        T tData = getItem(position);
        nameView.setText(getName(tData));
        return view;
    }

    abstract String getName(T item);
}
