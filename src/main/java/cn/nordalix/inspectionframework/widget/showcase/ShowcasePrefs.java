package cn.nordalix.inspectionframework.widget.showcase;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers which single-use showcases have been dismissed, by showcase id.
 */
public class ShowcasePrefs {

    private static final String PREFS_NAME = "showcase_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    static boolean hasFired(Context context, String showcaseId) {
        return prefs(context).getBoolean(showcaseId, false);
    }

    static void setFired(Context context, String showcaseId) {
        prefs(context).edit().putBoolean(showcaseId, true).apply();
    }

    /**
     * Lets the showcase with this id appear again.
     */
    public static void reset(Context context, String showcaseId) {
        prefs(context).edit().remove(showcaseId).apply();
    }
}
