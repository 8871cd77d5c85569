/*
 * Callback for CheckItemDialogFragment: receives either a leaf item without standards or a chosen
 * standard.
 */
package cn.nordalix.buildingqm.ui.statistics;

import cn.nordalix.buildingqm.db.model.CheckItem;
import cn.nordalix.buildingqm.db.model.CheckStandard;

public interface CheckItemSelectListener {
    void onCheckItemSelected(CheckItem item);

    void onCheckStandardSelected(CheckStandard standard);
}
