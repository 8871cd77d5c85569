/*
 * Null-tolerant emptiness tests on CharSequence, where null counts as both empty and blank.
 */
package cn.nordalix.framework.util;

public class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * Empty, or only whitespace.
     */
    public static boolean isBlank(CharSequence s) {
        return s == null || s.toString().trim().length() == 0;
    }
}
