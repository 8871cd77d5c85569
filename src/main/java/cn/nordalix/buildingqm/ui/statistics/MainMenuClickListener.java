/*
 * Handles the app and data section of the settings screen and forwards each tap to a
 * SettingFragment action: the update check, the download dialog with the download URL resource,
 * the clean-all-data confirmation, the forbidden-task picker or the auto-sync-over-Wi-Fi switch.
 */
package cn.nordalix.buildingqm.ui.statistics;

import android.view.View;
import android.widget.AdapterView;

import cn.nordalix.houseqm.R;
import cn.nordalix.inspectionframework.ui.activity.menu.MenuListItem;
import cn.nordalix.inspectionframework.ui.activity.menu.MenuListAdapter;

/**
 * Dispatches taps on the app and data menu by the string resource id stored in each MenuListItem.
 */
class MainMenuClickListener implements AdapterView.OnItemClickListener {

    private final SettingFragment settingFragment;
    private final MenuListAdapter adapter;

    MainMenuClickListener(SettingFragment settingFragment, MenuListAdapter adapter) {
        this.settingFragment = settingFragment;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // toggleItem runs before the item is read, so the auto-sync case passes the row's state as
        // it stands after the tap; for example, if the row showed checked and the toggle flips it,
        // setAutoSyncByWifi receives false.
        adapter.toggleItem(position);

        MenuListItem menuListItem = adapter.getItemAt(position);
        switch (menuListItem.getId()) {
            case R.string.menu_version_update:
                settingFragment.checkAppUpdate();
                break;

            case R.string.menu_app_download:
                settingFragment.showAppDownloadDialog(settingFragment.activity.getString(R.string.app_download_url));
                break;

            case R.string.menu_remove_all_data:
                settingFragment.confirmCleanAllData();
                break;

            case R.string.menu_forbidden_task:
                settingFragment.showForbiddenTaskDialog();
                break;

            case R.string.menu_auto_sync_by_wifi:
                settingFragment.setAutoSyncByWifi(menuListItem.isChecked());
                break;

            default:
                break;
        }
    }

}
