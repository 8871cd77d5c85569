/*
 * Web view screen titled with the terms of service string, loading a bundled HTML page from the
 * app's assets.
 */
package cn.nordalix.inspectionframework.ui.activity;

import cn.nordalix.inspectionframework.R;
import cn.nordalix.inspectionframework.ui.activity.base.WebViewActivity;

/**
 * 服务条款
 */

public class TermOfServiceActivity extends WebViewActivity {

    @Override
    protected int initToolbar() {
        return R.string.term_of_service;
    }

    @Override
    protected String getUrl() {
        return "file:///android_asset/term_of_service.html";
    }
}
