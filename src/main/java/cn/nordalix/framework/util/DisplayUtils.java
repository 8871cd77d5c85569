/*
 * Converts between dp, sp and pixels using the current resources' DisplayMetrics, and reads screen
 * and status bar sizes from the same resources. dpToPx backs its two aliases.
 */
package cn.nordalix.framework.util;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * Screen sizes and unit conversions.
 */
public class DisplayUtils {

    public static int dpToPx(Context context, float dp) {
        // Rounded to the nearest pixel: 3 dp at density 1.5 is 4.5, which becomes 5.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dpToPxInt(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /**
     * A text size in pixels expressed in sp, the unit TextView.setTextSize(float) takes.
     */
    public static int getTextSizePx(Context context, float px) {
        // Divides by scaledDensity, which includes the user's font scale: 42 px at a scaledDensity
        // of 3 gives 14.
        return Math.round(px / context.getResources().getDisplayMetrics().scaledDensity);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static Point getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system has no such dimen, so the height then falls back
        // to 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
