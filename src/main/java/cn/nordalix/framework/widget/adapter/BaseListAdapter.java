/*
 * Base for ListView adapters: it holds the item list, inflates getItemLayoutId() for new rows,
 * stores a ViewHolder in the row's tag and hands binding to bindView.
 */
package cn.nordalix.framework.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected List<T> items;
    public Context context;

    public BaseListAdapter(Context context, List<T> items) {
        this.context = context;
        // A null list becomes an empty one so getCount works; a non-null list is used as is, not
        // copied.
        this.items = items == null ? new ArrayList<T>() : items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int i) {
        // An index past the end gives null instead of throwing; a negative index still throws.
        return i >= items.size() ? null : items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public void addItems(List<T> items) {
        // Appends into the current list, which may be the list the caller passed in.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setItems(List<T> items) {
        // Swaps the reference without copying, so later outside changes show on the next refresh.
        this.items = items;
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    public void clear() {
        // A new list is assigned rather than clearing the old one, so a caller's list keeps its
        // contents.
        this.items = new ArrayList<T>();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = View.inflate(context, getItemLayoutId(), null);
            viewHolder = new ViewHolder(this, convertView);
            convertView.setTag(viewHolder);
        } else {
            // Reused rows always come from the branch above, so their tag holds a ViewHolder.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        convertView = bindView(position, convertView, viewHolder);
        return convertView;
    }

    public abstract int getItemLayoutId();

    public abstract View bindView(int position, View convertView, ViewHolder viewHolder);

}
