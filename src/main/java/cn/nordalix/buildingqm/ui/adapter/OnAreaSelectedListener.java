/*
 * Callback that receives the tree node of an area the user tapped.
 */
package cn.nordalix.buildingqm.ui.adapter;

import cn.nordalix.buildingqm.db.model.Area;
import cn.nordalix.framework.structure.SimpleTreeNode;

public interface OnAreaSelectedListener {

    void onAreaSelected(SimpleTreeNode<Area> areaNode);
}
