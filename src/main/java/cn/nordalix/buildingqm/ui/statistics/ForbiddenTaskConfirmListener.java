/*
 * Positive-button handler of the remove-task-data confirmation: it holds the fragment and the
 * chosen task ids, both package-visible, and starts a ForbiddenTaskRemoveTask that reads them.
 */
package cn.nordalix.buildingqm.ui.statistics;

import android.content.DialogInterface;

import java.util.List;

class ForbiddenTaskConfirmListener implements DialogInterface.OnClickListener {

    final SettingFragment settingFragment;
    final List taskIds;

    ForbiddenTaskConfirmListener(SettingFragment settingFragment, List taskIds) {
        this.settingFragment = settingFragment;
        this.taskIds = taskIds;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new ForbiddenTaskRemoveTask(this).execute();
    }

}
