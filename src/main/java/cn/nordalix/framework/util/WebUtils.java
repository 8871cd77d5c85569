package cn.nordalix.framework.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class WebUtils {

    /**
     * Opens the address in the browser.
     */
    public static void openUrl(Context context, String url) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Starts the installed app of that package with the query as its data,
     * "packageName://open?query".
     */
    public static void openUrlWithParams(Context context, String packageName, String query) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            AppConfig.logError(packageName + " is not installed");
            return;
        }
        intent.setData(Uri.parse(packageName + "://open?" + query));
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
