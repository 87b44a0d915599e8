package br.com.torlalin.troubleshooting.utils;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Dates of the troubleshooting preferences, all in milliseconds since the epoch.
 */
public class DateUtils {

    private DateUtils() {
    }

    public static long getNow() {
        return System.currentTimeMillis();
    }

    public static Calendar millisToDate(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    /**
     * Calendar days from the first date to the second: the times of day are left out, so late
     * yesterday to early today is one day. Negative when the second date comes first.
     */
    public static int calculateDaysBetween(Calendar from, Calendar to) {
        long days = TimeUnit.MILLISECONDS.toDays(Math.abs(startOfDayUtc(to) - startOfDayUtc(from)));
        return (int) (startOfDayUtc(to) < startOfDayUtc(from) ? -days : days);
    }

    /** The date's local year, month and day as midnight UTC, so that daylight saving adds no hour. */
    private static long startOfDayUtc(Calendar date) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        return utc.getTimeInMillis();
    }
}
