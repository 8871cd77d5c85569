/*
 * Row view holder for the menu list: create looks up a row's title text, info text and switch
 * once, and MenuListAdapter stores the holder as the row's tag so that recycled rows skip those
 * lookups.
 */
package cn.nordalix.inspectionframework.ui.activity.menu;

import android.support.v7.widget.SwitchCompat;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.nordalix.inspectionframework.R;

class MenuItemHolder {
    public final TextView titleView;
    public final TextView infoView;
    public final SwitchCompat switchButton;

    private MenuItemHolder(TextView titleView, TextView infoView, SwitchCompat switchButton) {
        this.titleView = titleView;
        this.infoView = infoView;
        this.switchButton = switchButton;
    }

    public static MenuItemHolder create(RelativeLayout rootView) {
        TextView titleView = (TextView) rootView.findViewById(R.id.tv_menu_title);
        TextView infoView = (TextView) rootView.findViewById(R.id.tv_more_info);
        SwitchCompat switchButton = (SwitchCompat) rootView.findViewById(R.id.switch_button);
        return new MenuItemHolder(titleView, infoView, switchButton);
    }
}
