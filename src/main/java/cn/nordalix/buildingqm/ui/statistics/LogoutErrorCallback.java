/*
 * Error callback for the logout request: it logs only the throwable's message, and skips logging
 * when TextUtils.isEmpty finds that message null or empty, so a failed request does not stop the
 * local sign-out.
 */
package cn.nordalix.buildingqm.ui.statistics;

import android.text.TextUtils;

import cn.nordalix.framework.util.AppConfig;
import cn.nordalix.framework.http.callback.ValueCallback;

class LogoutErrorCallback implements ValueCallback<Throwable> {

    private final SettingFragment settingFragment;

    LogoutErrorCallback(SettingFragment settingFragment) {
        this.settingFragment = settingFragment;
    }

    @Override
    public void call(Throwable throwable) {
        if (!TextUtils.isEmpty(throwable.getMessage())) {
            AppConfig.log(throwable.getMessage());
        }
    }


}
