/*
 * Turns taps on the about menu into screens, choosing by the string resource id stored in each
 * row's MenuListItem. The about-us row opens a screen filled with the launcher icon, the app name
 * and the installed version name. The other two rows start the terms-of-service or privacy-policy
 * activity through the owning SettingFragment. Rows are looked up by position in the adapter
 * passed in, so it must be the adapter bound to the tapped list.
 */
package cn.nordalix.buildingqm.ui.statistics;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.AdapterView;

import cn.nordalix.houseqm.R;
import cn.nordalix.inspectionframework.ui.activity.AboutUsActivity;
import cn.nordalix.inspectionframework.ui.activity.PrivacyPolicyActivity;
import cn.nordalix.inspectionframework.ui.activity.TermOfServiceActivity;
import cn.nordalix.inspectionframework.ui.activity.menu.MenuListItem;
import cn.nordalix.inspectionframework.ui.activity.menu.MenuListAdapter;

class AboutMenuClickListener implements AdapterView.OnItemClickListener {

    private final SettingFragment settingFragment;
    private final MenuListAdapter adapter;

    AboutMenuClickListener(SettingFragment settingFragment, MenuListAdapter adapter) {
        this.settingFragment = settingFragment;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MenuListItem menuListItem = adapter.getItemAt(position);
        switch (menuListItem.getId()) {
            case R.string.menu_about_us: {
                try {
                    // Reads versionName from the PackageManager for this app's own package with
                    // flags 0; if that lookup throws NameNotFoundException, the trace is printed
                    // and no screen opens.
                    String versionName = settingFragment.getActivity().getPackageManager()
                            .getPackageInfo(settingFragment.getActivity().getPackageName(), 0)
                            .versionName;
                    AboutUsActivity.startAboutUs(settingFragment.getActivity(), R.drawable.ic_launcher, settingFragment.getString(R.string.app_name), versionName);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            }
            // The braces limit this intent to its case, which lets the privacy-policy case below
            // declare its own intent in the switch body.
            case R.string.term_of_service: {
                Intent intent = new Intent(settingFragment.getActivity(), TermOfServiceActivity.class);
                settingFragment.startActivity(intent);
                break;
            }
            case R.string.privacy_policy:
                Intent intent = new Intent(settingFragment.getActivity(), PrivacyPolicyActivity.class);
                settingFragment.startActivity(intent);
                break;

            default:
                break;
        }
    }

}
