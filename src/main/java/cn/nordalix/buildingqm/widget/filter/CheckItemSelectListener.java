/*
 * Callback through which the check-item filter reports a picked check item (null meaning all) or a
 * picked check standard.
 */
package cn.nordalix.buildingqm.widget.filter;

import android.support.annotation.Nullable;

import cn.nordalix.buildingqm.db.model.CheckItem;
import cn.nordalix.buildingqm.db.model.CheckStandard;

public interface CheckItemSelectListener {
    void onCheckItemSelected(@Nullable CheckItem checkItem);

    void onCheckStandardSelected(CheckStandard checkStandard);
}
