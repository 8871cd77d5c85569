/*
 * Static pass-through to Umeng's MobclickAgent for page resume and pause, which BaseActivity calls
 * from its lifecycle, and for reporting caught errors.
 */
package cn.nordalix.inspectionframework.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class Analytics {

    public static void pauseStatistics(Context context) {
        MobclickAgent.onPause(context);
    }

    public static void resumeStatistics(Context context) {
        MobclickAgent.onResume(context);
    }

    public static void reportError(Context context, Throwable e) {
        MobclickAgent.reportError(context, e);
    }
}
