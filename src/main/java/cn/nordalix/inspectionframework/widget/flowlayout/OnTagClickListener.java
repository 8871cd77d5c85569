/*
 * Callback for a tap on one tag of a TagFlowLayout, with its position.
 */
package cn.nordalix.inspectionframework.widget.flowlayout;

import android.view.View;

public interface OnTagClickListener {

    boolean onTagClick(View view, int position, TagView parent);
}
