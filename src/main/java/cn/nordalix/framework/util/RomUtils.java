/*
 * Detects a MIUI system from the manufacturer name or a system property, through a lazily created
 * shared instance.
 */
package cn.nordalix.framework.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

/**
 * What system the phone runs.
 */
public class RomUtils {

    private static RomUtils instance;

    public static synchronized RomUtils getInstance(Context context) {
        if (instance == null) {
            instance = new RomUtils();
        }
        return instance;
    }

    public boolean isMiui() {
        // Either test is enough: a xiaomi manufacturer in any letter case, or a non-empty value
        // for the property.
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER)
                || !TextUtils.isEmpty(systemProperty("ro.miui.ui.version.name"));
    }

    private static String systemProperty(String key) {
        // SystemProperties is a hidden platform class reached by reflection. Any failure gives
        // null, which isMiui reads as an absent property.
        try {
            return (String) Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class).invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
