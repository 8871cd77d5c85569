/*
 * Success callback for the logout request: it only writes a log line, so SettingFragment.onLogout
 * signs the user out locally the same way whatever the server answers.
 */
package cn.nordalix.buildingqm.ui.statistics;

import cn.nordalix.framework.util.AppConfig;
import cn.nordalix.framework.http.callback.ResultCallback;
import cn.nordalix.framework.http.response.EmptyResponse;

class LogoutCallback implements ResultCallback<EmptyResponse> {

    private final SettingFragment settingFragment;

    LogoutCallback(SettingFragment settingFragment) {
        this.settingFragment = settingFragment;
    }

    @Override
    public void call(EmptyResponse emptyResponse) {
        AppConfig.log("logout succeed");
    }

}
