/*
 * Holds the name TextView of one multi-choice filter row, looked up once when the holder is
 * created.
 */
package cn.nordalix.inspectionframework.widget.filter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.nordalix.inspectionframework.R;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;

    ItemViewHolder(View itemView) {
        super(itemView);
        nameView = (TextView) itemView.findViewById(R.id.tv_name);
    }
}
