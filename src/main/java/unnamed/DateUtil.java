/*
 * Keeps one static offset between the device clock and the server clock, set by syncServerTime.
 * currentTimeMillis adds that offset, and the date checks and getDateString build on it. Day
 * boundaries come from Calendar.getInstance, so they follow the device's default time zone.
 * formatTime formats the value it is given and applies no offset.
 */
package unnamed;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Time as the server sees it (the device clock corrected by the last server time) and day checks
 * in the device's time zone.
 */
public final class DateUtil {
    /**
     * Server time minus device time, in milliseconds. It is zero until the first sync, so time is
     * then the device clock alone.
     */
    private static long serverOffset = 0;

    /** serverTime is in seconds; 0 or less leaves the clock as it is. */
    public static void syncServerTime(Context context, long serverTime) {
        if (serverTime > 0) {
            // Seconds are turned into milliseconds first. For example, a server time of 1000 s
            // against a device reading of 998500 ms gives an offset of +1500 ms.
            serverOffset = serverTime * 1000 - System.currentTimeMillis();
        }
    }

    public static long currentTimeMillis() {
        // Later readings follow the device clock from the offset fixed at the last sync; there is
        // no new server call here.
        return System.currentTimeMillis() + serverOffset;
    }

    /**
     * Compares calendar year and day of year, not elapsed time. Two instants one minute apart
     * across midnight are on different days, and the same date in different years never matches.
     */
    public static boolean isSameDay(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isToday(long time) {
        return isSameDay(time, currentTimeMillis());
    }

    /** Today as month and day ("MMdd"), the form the order queries filter days by. */
    public static String getDateString() {
        // A new SimpleDateFormat is made on each call, because SimpleDateFormat instances cannot
        // be shared across threads. There is no year, so the same day in different years gives the
        // same string.
        return new SimpleDateFormat("MMdd").format(new Date(currentTimeMillis()));
    }

    /** Whether the time falls on today or a later day (server time). */
    public static boolean isDeliveryDateValid(long time) {
        // Midnight at the start of today is built from server-corrected time in the device's time
        // zone.
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(currentTimeMillis());
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        // The comparison is inclusive, so a time of exactly midnight today counts as valid, and
        // earlier times today do too.
        return time >= today.getTimeInMillis();
    }

    public static String formatTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
    }
}
