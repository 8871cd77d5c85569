/*
 * Positive-button handler of the clean-all-data confirmation: pressing it starts a CleanDataTask,
 * which reaches the fragment through the package-visible settingFragment field.
 */
package cn.nordalix.buildingqm.ui.statistics;

import android.content.DialogInterface;

class CleanDataClickListener implements DialogInterface.OnClickListener {

    final SettingFragment settingFragment;

    CleanDataClickListener(SettingFragment settingFragment) {
        this.settingFragment = settingFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new CleanDataTask(this).execute();
    }

}
