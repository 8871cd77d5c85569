/*
 * Adapts a list of items to checkbox rows for a multi-choice filter. Selection tracking is left to
 * MultiChoiceAdapter and the display name to a subclass. Each row is inflated from
 * item_multi_choice_filter, and dimItem copies each row's checked state onto its checkbox.
 */
package cn.nordalix.inspectionframework.widget.filter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.nordalix.inspectionframework.R;
import cn.nordalix.inspectionframework.widget.MultiChoiceAdapter;

import java.util.List;

abstract class MultiChoiceFilterAdapter<T> extends MultiChoiceAdapter<RecyclerView.ViewHolder> {
    List<T> items;
    private Context context;

    public MultiChoiceFilterAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder always builds an ItemViewHolder.
        bindItem((ItemViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemViewHolder(viewGroup, viewType);
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_multi_choice_filter, parent, false);
        return new ItemViewHolder(view);
    }

    public void bindItem(ItemViewHolder holder, int position) {
        // Calling the superclass bind first lets MultiChoiceAdapter do its own binding for this
        // position before the name is set.
        super.onBindViewHolder(holder, position);
        T item = items.get(position);
        holder.nameView.setText(getItemName(item));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public void dimItem(@NonNull View itemView, boolean checked) {
        AppCompatCheckBox checkBox = (AppCompatCheckBox) itemView.findViewById(R.id.cb_item);
        if (checked) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
    }

    /**
     * Returns the adapter's own list field, not a copy.
     */
    public List<T> notifyIfAttached() {
        return items;
    }

    abstract String getItemName(T item);
}
