/*
 * Declares the callback AreaFilterView uses to report a chosen area node, which may be null.
 */
package cn.nordalix.buildingqm.widget.filter;

import android.support.annotation.Nullable;

import cn.nordalix.buildingqm.db.model.Area;
import cn.nordalix.framework.structure.SimpleTreeNode;

public interface AreaSelectListener {
    void onAreaSelected(@Nullable final SimpleTreeNode<Area> areaTreeNode);
}
