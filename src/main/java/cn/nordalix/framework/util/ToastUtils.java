/*
 * Shows short or long toasts from text or string resources. showToast, showRes and toast forward
 * to show, and showAtPosition also places the toast.
 */
package cn.nordalix.framework.util;

import android.content.Context;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {

    public static void show(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, @StringRes int textId) {
        Toast.makeText(context, textId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Toasts know only two lengths: anything above 2 s shows long.
     */
    public static void show(Context context, @StringRes int textId, int durationMs) {
        // 2000 ms still shows short; 2001 ms or more shows long.
        Toast.makeText(context, textId, durationMs > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showToast(Context context, @StringRes int textId) {
        show(context, textId);
    }

    public static void showRes(Context context, @StringRes int textId) {
        show(context, textId);
    }

    public static void toast(Context context, CharSequence text) {
        show(context, text);
    }

    /**
     * The toast with its top left corner at (x, y) of the window.
     */
    public static void showAtPosition(Context context, CharSequence text, int duration, int x, int y) {
        // duration is passed straight to Toast, so it must be Toast.LENGTH_SHORT or LENGTH_LONG,
        // not milliseconds.
        Toast toast = Toast.makeText(context, text, duration);
        // START means the left edge in left-to-right layouts and the right edge in right-to-left
        // ones; x and y are offsets from that corner.
        toast.setGravity(Gravity.TOP | Gravity.START, x, y);
        toast.show();
    }
}
