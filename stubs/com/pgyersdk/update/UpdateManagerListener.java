// Stand-in for pgyer's update listener (the SDK is not to be had here).
package com.pgyersdk.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.pgyersdk.javabean.AppBean;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class UpdateManagerListener {

    public abstract void onNoUpdateAvailable();

    public abstract void onUpdateAvailable(String result);

    /**
     * Reads {"versionName", "releaseNote", "downloadURL"}; missing keys stay empty.
     */
    public static AppBean getAppBeanFromString(String json) {
        AppBean bean = new AppBean();
        try {
            JSONObject object = new JSONObject(json);
            bean.setVersionName(object.optString("versionName"));
            bean.setReleaseNote(object.optString("releaseNote"));
            bean.setDownloadURL(object.optString("downloadURL"));
        } catch (JSONException e) {
            // not an update description: an empty bean
        }
        return bean;
    }

    /**
     * Hands the download to the browser.
     */
    public static void startDownloadTask(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
