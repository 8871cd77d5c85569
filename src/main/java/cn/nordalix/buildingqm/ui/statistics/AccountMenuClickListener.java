/*
 * Routes taps on the account menu to SettingFragment, choosing by the string resource id stored in
 * the tapped row's MenuListItem: change password opens the password dialog and exit opens the
 * logout dialog.
 */
package cn.nordalix.buildingqm.ui.statistics;

import android.view.View;
import android.widget.AdapterView;

import cn.nordalix.houseqm.R;
import cn.nordalix.inspectionframework.ui.activity.menu.MenuListItem;
import cn.nordalix.inspectionframework.ui.activity.menu.MenuListAdapter;

class AccountMenuClickListener implements AdapterView.OnItemClickListener {

    private final SettingFragment settingFragment;
    private final MenuListAdapter adapter;

    AccountMenuClickListener(SettingFragment settingFragment, MenuListAdapter adapter) {
        this.settingFragment = settingFragment;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MenuListItem menuListItem = adapter.getItemAt(position);
        switch (menuListItem.getId()) {
            case R.string.menu_change_password:
                settingFragment.showChangePasswordDialog();
                break;
            case R.string.menu_exit:
                settingFragment.showLogoutDialog();
                break;

            // Any other id, including one added to the account list without a matching case here,
            // is ignored.
            default:
                break;
        }
    }

}
