/*
 * OK-button handler for MessageDialogFragment, where a non-empty package name takes precedence
 * over the url. In that case the login state and user details from LoginPrefs are collected into a
 * map. UrlParamsUtils turns the map into a query string, which is passed with the package name to
 * WebUtils.openUrlWithParams. Otherwise a non-empty url is opened with WebUtils.openUrl, and when
 * both are empty the click opens nothing.
 */
package cn.nordalix.buildingqm.ui.statistics;

import android.content.DialogInterface;
import android.text.TextUtils;

import cn.nordalix.buildingqm.biz.LoginPrefs;
import cn.nordalix.framework.util.UrlParamsUtils;
import cn.nordalix.framework.util.WebUtils;

import java.util.HashMap;
import java.util.Map;

class OpenLinkClickListener implements DialogInterface.OnClickListener {

    final MessageDialogFragment outer;

    OpenLinkClickListener(MessageDialogFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (!TextUtils.isEmpty(outer.packageName)) {
            LoginPrefs loginPrefs = LoginPrefs.getInstance();
            Map<String, Object> params = new HashMap<>();
            params.put("is_user_login", loginPrefs.isLoggedIn());
            params.put("user_id", loginPrefs.getUserId());
            params.put("token", loginPrefs.getToken());
            params.put("login_name", loginPrefs.getLoginName());
            params.put("login_pwd", loginPrefs.getLoginPwd());
            params.put("displayName", loginPrefs.getDisplayName());
            String query = UrlParamsUtils.toQuery(params);
            WebUtils.openUrlWithParams(outer.getActivity(), outer.packageName.toString(), query);
        } else if (!TextUtils.isEmpty(outer.url)) {
            WebUtils.openUrl(outer.getActivity(), outer.url.toString());
        }
    }
}
