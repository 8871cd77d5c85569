/*
 * Shows an about screen. A static starter packs an icon resource id, an app name and a version
 * name into the launching intent, and onCreate reads them back to fill an image view and one text
 * line under a fixed toolbar title.
 */
package cn.nordalix.inspectionframework.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;
import android.widget.TextView;

import cn.nordalix.inspectionframework.R;
import cn.nordalix.inspectionframework.ui.activity.base.TitleActivity;

/**
 * <p>
 * 关于
 */
public class AboutUsActivity extends TitleActivity {

    /**
     * Extra keys shared by startAboutUs, which writes them, and initToolbar, which reads them;
     * both sides must use these same constants.
     */
    private static final String EXTRA_INT_ICON_ID = "EXTRA_INT_ICON_ID";
    private static final String EXTRA_STR_APP_NAME = "EXTRA_STR_APP_NAME";
    private static final String EXTRA_STR_VERSION_NAME = "EXTRA_STR_VERSION_NAME";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        this.setToolbarTitleRes(R.string.title_activity_about_us);
        initToolbar();
    }

    private void initToolbar() {
        ImageView aboutUsAppIcon = (ImageView) findViewById(R.id.iv_about_us_app_icon);
        TextView aboutUsVersion = (TextView) findViewById(R.id.tv_about_us_version);
        Intent intent = getIntent();
        // A missing icon extra yields 0, which setBackgroundResource treats as no background.
        aboutUsAppIcon.setBackgroundResource(intent.getIntExtra(EXTRA_INT_ICON_ID, 0));
        // The text is the name, one space, then the version; an absent extra concatenates as the
        // word null.
        aboutUsVersion.setText(intent.getStringExtra(EXTRA_STR_APP_NAME) + " " + intent.getStringExtra(EXTRA_STR_VERSION_NAME));
    }

    public static void startAboutUs(Context aboutUsPage, @DrawableRes int appIcon, String appName, String versionName) {
        Intent intent = new Intent(aboutUsPage, AboutUsActivity.class);
        intent.putExtra(EXTRA_INT_ICON_ID, appIcon);
        intent.putExtra(EXTRA_STR_APP_NAME, appName);
        intent.putExtra(EXTRA_STR_VERSION_NAME, versionName);
        aboutUsPage.startActivity(intent);
    }
}
