/*
 * Receives the selection made in the forbidden-task dialog.
 */
package cn.nordalix.buildingqm.ui.statistics;

import cn.nordalix.buildingqm.biz.data.CheckTaskManager;

import java.util.List;

class ForbiddenTaskSelectListener implements TaskSelectListener {

    private final SettingFragment settingFragment;

    ForbiddenTaskSelectListener(SettingFragment settingFragment) {
        this.settingFragment = settingFragment;
    }

    @Override
    public void onTasksSelected(List<Long> taskIds) {
        // An empty selection is stored straight through updateForbiddenTasks with no prompt; any
        // non-empty selection goes to removeTaskData instead, which asks for confirmation before
        // hiding those tasks.
        if (taskIds.isEmpty()) {
            CheckTaskManager.getInstance().updateForbiddenTasks(taskIds);
        } else {
            settingFragment.removeTaskData(taskIds);
        }
    }

}
