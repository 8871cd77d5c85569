/*
 * Formats epoch-millisecond times as text and finds calendar-day boundaries in the default time
 * zone. getStartOfDay is the base: getEndOfDay, isSameDay and daysBetween all work from the
 * midnights it returns. The day-start and day-end aliases forward to these two methods, and every
 * format overload ends in formatDate(Date, String).
 */
package cn.nordalix.framework.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates in the device's time zone; times are epoch milliseconds.
 */
public class DateUtils {

    private static final String DATE_PATTERN = "yyyy-MM-dd";
    /**
     * Nominal day length, used only by daysBetween to turn a midnight-to-midnight difference into
     * days.
     */
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    public static String format(long ms, String pattern) {
        return formatDate(new Date(ms), pattern);
    }

    public static String formatDate(long ms) {
        return formatDate(new Date(ms), DATE_PATTERN);
    }

    public static String formatDate(Date date) {
        return formatDate(date, DATE_PATTERN);
    }

    public static String formatDate(long ms, String pattern) {
        return formatDate(new Date(ms), pattern);
    }

    public static String formatDate(Date date, String pattern) {
        // A new SimpleDateFormat is built on each call, so no formatter instance is shared between
        // callers.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * 00:00:00.000 of the day of ms.
     */
    public static long getStartOfDay(long ms) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(ms);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static long getDayStart(long ms) {
        return getStartOfDay(ms);
    }

    /**
     * 23:59:59.999 of the day of ms.
     */
    public static long getEndOfDay(long ms) {
        Calendar calendar = Calendar.getInstance();
        // Adding one calendar day to midnight and stepping back 1 ms lands on 23:59:59.999 even on
        // a day with a daylight-saving shift, where adding DAY_MS would not.
        calendar.setTimeInMillis(getStartOfDay(ms));
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis() - 1;
    }

    public static long getDayEnd(long ms) {
        return getEndOfDay(ms);
    }

    public static long getDayEndTime(long ms) {
        return getEndOfDay(ms);
    }

    public static boolean isSameDay(Date a, Date b) {
        // Null on either side gives false rather than an exception.
        return a != null && b != null && getStartOfDay(a.getTime()) == getStartOfDay(b.getTime());
    }

    /**
     * Calendar days from a to b: negative when b lies on an earlier day.
     */
    public static long daysBetween(Date a, Date b) {
        // Rounding absorbs days of 23 or 25 hours: across a clock change, midnight to the next
        // midnight is 25 h, and 25/24 = 1.04 rounds to 1. A null argument throws
        // NullPointerException.
        return Math.round((getStartOfDay(b.getTime()) - getStartOfDay(a.getTime())) / (double) DAY_MS);
    }
}
