/*
 * Caches lookups in one row view: findView calls findViewById once for each id and answers later
 * calls from a SparseArray.
 */
package cn.nordalix.framework.widget.adapter;

import android.util.SparseArray;
import android.view.View;

public class ViewHolder {

    final BaseListAdapter adapter;
    private SparseArray<View> views;
    private View itemView;

    public ViewHolder(BaseListAdapter adapter, View itemView) {
        this.adapter = adapter;
        views = new SparseArray<View>();
        this.itemView = itemView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        View view = views.get(id);
        // A missing id is stored as null and so is searched again each time; the unchecked cast
        // fails at the caller's assignment if the type is wrong.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }


}
