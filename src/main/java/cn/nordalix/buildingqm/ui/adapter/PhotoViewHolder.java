/*
 * Holds one photo grid row's views, kept in the row's tag by PhotoGridAdapter.getView so the row
 * can be reused.
 */
package cn.nordalix.buildingqm.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

class PhotoViewHolder {
    final PhotoGridAdapter adapter;
    ImageView deleteView;
    ImageView photoView;
    RelativeLayout container;

    PhotoViewHolder(PhotoGridAdapter adapter) {
        this.adapter = adapter;
    }
}
