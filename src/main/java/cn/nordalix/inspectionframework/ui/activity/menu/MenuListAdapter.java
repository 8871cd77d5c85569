/*
 * Adapter that shows a list of MenuListItem rows, each with a title and either an info text or,
 * for checkable items, a switch reflecting the item's checked state. toggleItem flips that state
 * and rebinds the list.
 */
package cn.nordalix.inspectionframework.ui.activity.menu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import cn.nordalix.inspectionframework.R;

import java.util.ArrayList;

public class MenuListAdapter extends BaseAdapter {

    private Context context;

    private ArrayList<MenuListItem> items;

    public MenuListAdapter(Context context, ArrayList<MenuListItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public MenuListItem getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MenuItemHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.menu_list_item, null);
            holder = MenuItemHolder.create((RelativeLayout) convertView);
            convertView.setTag(holder);
        } else {
            holder = (MenuItemHolder) convertView.getTag();
        }

        // A recycled row keeps the visibility and text of its last item, so the defaults are
        // restored before binding.
        holder.infoView.setVisibility(View.VISIBLE);
        holder.infoView.setText("");
        holder.switchButton.setVisibility(View.GONE);

        MenuListItem item = items.get(position);
        // The row title comes from getId() and the info text from getTitle(); a null title leaves
        // the info text empty.
        holder.titleView.setText(item.getId());
        if (item.getTitle() != null) {
            holder.infoView.setText(item.getTitle());
        }

        if (item.isCheckable()) {
            holder.infoView.setVisibility(View.GONE);
            holder.switchButton.setVisibility(View.VISIBLE);
            holder.switchButton.setChecked(item.isChecked());
        }

        return convertView;
    }

    public void toggleItem(int location) {
        MenuListItem item = getItemAt(location);
        // Items that are not checkable are ignored; notifyDataSetChanged makes getView redraw the
        // switch with the new state.
        if (item.isCheckable()) {
            item.setChecked(!item.isChecked());
            notifyDataSetChanged();
        }

    }
}
