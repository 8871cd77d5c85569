/*
 * Static helpers that each take the Context they need. getStorageRoot chooses external storage or
 * the internal files folder, and getFreeSpace measures whichever root it chose. Package lookups
 * turn NameNotFoundException into 0 or false instead of throwing, and the keyboard helpers skip
 * the call when the input method service is null.
 */
package cn.nordalix.framework.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.util.UUID;

/**
 * Device, storage, package and keyboard helpers.
 */
public class AppUtils {

    /**
     * The device's ANDROID_ID, or a random id where the device has none.
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The fallback is a fresh UUID with its dashes removed, 32 hex characters, so it differs
        // on every call when ANDROID_ID is empty.
        return TextUtils.isEmpty(id) ? UUID.randomUUID().toString().replace("-", "") : id;
    }

    public static boolean isStorageAvailable(Context context) {
        // Only MEDIA_MOUNTED counts; a read-only mount reports a different state and returns
        // false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * The external storage root when it is mounted, else the app's own files folder.
     */
    public static String getStorageRoot(Context context) {
        if (isStorageAvailable(context)) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * Free space under the storage root, in MB.
     */
    public static float getFreeSpace(Context context) {
        // Usable bytes divided by 1024*1024 in float; for example 524288000 bytes gives 500.0.
        return new File(getStorageRoot(context)).getUsableSpace() / (1024f * 1024f);
    }

    public static int getScreenWidth(Context context) {
        return DisplayUtils.getScreenWidth(context);
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        // Null or empty names return false without asking PackageManager.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void hideSoftInput(Context context, View view) {
        // A null view is skipped, since its window token is needed below.
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 0 hides the keyboard whether it was shown explicitly or implicitly.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Both this and hideSoftKeyboard only forward to hideSoftInput.
     */
    public static void hideKeyboard(Context context, View view) {
        hideSoftInput(context, view);
    }

    public static void hideSoftKeyboard(Context context, View view) {
        hideSoftInput(context, view);
    }

    public static void showSoftKeyboard(View view) {
        // Focus is requested first because showSoftInput acts on the view that holds focus.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
