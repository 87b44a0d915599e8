/*
 * Formats epoch milliseconds and Dates into display strings with pt-BR month and weekday names,
 * parses strings back into millis or Dates, and derives calendar values such as midnight of a day,
 * the first of a month and whole-day differences. Every formatting or parsing method builds its
 * own SimpleDateFormat, so no formatter is shared between calls. Most methods work in the device's
 * default time zone, while the epoch-second helpers use GMT and the UTC parser uses UTC. The two
 * string comparators expect text in the SIMPLE_FORMAT_DATE layout and read it through
 * parseSimpleFormatDate and HOUR_EXTRACTOR.
 */
package br.com.torlalin.cleanversion.util;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DateUtils {

    /**
     * Most formatters use this locale, so month and weekday names come out in Brazilian Portuguese
     * whatever the device language is.
     */
    private static final Locale LOCALE = new Locale("pt", "BR");

    public static final String SIMPLE_FORMAT = "dd/MM/yy";
    public static final String SIMPLE_FORMAT_WEEK_DAY = "dd/MM (EEE)";
    public static final String SIMPLE_FORMAT_HOUR = "HH:mm";
    /**
     * The quoted h is a literal, so 9:05 renders as "09h05".
     */
    public static final String SIMPLE_FORMAT_H_HOUR = "HH'h'mm";
    public static final String SIMPLE_FORMAT_DAY_MONTH = "dd MMM";
    public static final String SIMPLE_FORMAT_DAY_MONTH_NAME = "dd 'de' MMMM";
    public static final String SIMPLE_FORMAT_MONTH = "MMM";
    public static final String SIMPLE_FORMAT_MONTH_COMPLETE = "MMMM";
    public static final String SIMPLE_FORMAT_MONTH_YEAR = "MMM/yy";
    public static final String SIMPLE_FORMAT_DIGIT_MONTH_WHOLE_YEAR = "MM/yyyy";
    public static final String WHOLE_FORMAT_MONTH_YEAR = "MMMM/yyyy";
    public static final String SIMPLE_FORMAT_YEAR_MONTH_DAY = "yyyy-MM-dd";
    /**
     * An unquoted Z writes a numeric zone offset, such as -0300 for a zone three hours behind UTC.
     */
    public static final String SIMPLE_FORMAT_YEAR_MONTH_DAY_HH_MM_SS = "yyyy-MM-dd'T'HH:mm:ssZ";
    /**
     * 'Z' is a quoted letter, not a zone: parsing reads no offset and takes the time in the
     * formatter's time zone.
     */
    public static final String SIMPLE_FORMAT_YEAR_MONTH_DAY_HH_MM_SS_SSS = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    /**
     * The pattern has no year, so parsing a value in this layout gives a date in 1970, the
     * SimpleDateFormat default year. HOUR_EXTRACTOR relies on the literal "às".
     */
    public static final String SIMPLE_FORMAT_DATE = "dd/MM 'às' HH'h'mm";
    /**
     * dd/MM/yyyy
     */
    public static final String SIMPLE_FORMAT_DAY_MONTH_YEAR = "dd/MM/yyyy";


    /**
     * Named month
     */
    public static final String SIMPLE_FORMAT_MONTH_NAME = "MMMM";
    public static final String SIMPLE_FORMAT_DAY_MONTH_NUMERIC = "dd/MM";
    /**
     * MMMM 'de' yyyy
     */
    public static final String SIMPLE_FORMAR_MONTH_YEAR = "MMMM 'de' yyyy";
    /**
     * dd/MM/yyyy 'às' HH':'mm
     */
    public static final String SIMPLE_FORMAT_DAY_MONTH_YEAR_AS_HOUR = "dd/MM/yyyy 'às' HH':'mm";
    /**
     * HH is the 24-hour clock (00 to 23), so morning and afternoon times render differently.
     * The constant above uses HH as well.
     */
    public static final String SIMPLE_FORMAT_YEAR_MONTH_AS_HOUR = "dd/MM/yyyy 'as' HH'h'mm";
    /**
     * Extracts the hour part of a date in the {@link #SIMPLE_FORMAT_DATE} format.
     */
    private static final Pattern HOUR_EXTRACTOR = Pattern.compile("\\d{2}/\\d{2} às (.*)");

    /**
     * Not instantiable, since every member is static.
     */
    private DateUtils() {
    }

    @NonNull
    public static String formatDateUsingPattern(Date date, String pattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, LOCALE);
        return simpleDateFormat.format(date);
    }

    @NonNull
    public static String formatDateUsingPattern(Long date, String pattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, LOCALE);
        // format(Object) accepts a Number as epoch millis, so the Long needs no conversion to
        // Date.
        return simpleDateFormat.format(date);
    }


    /**
     * @param pattern
     * @param date
     * @return null if not possible to parse.
     */
    @Nullable
    public static Date createDateFromStringWithPattern(String pattern, String date) {
        Date parsedDate = null;
        try {
            // Parses with the device's default locale rather than LOCALE, so any month or weekday
            // names in the pattern must be in the device language.
            final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
            parsedDate = simpleDateFormat.parse(date);
        } catch (ParseException e) {
            Log.d(DateUtils.class.getSimpleName(), e.getMessage());
        }
        // Still null when parsing failed.
        return parsedDate;
    }

    @NonNull
    public static String formatMonthText(Long time) {
        SimpleDateFormat format = new SimpleDateFormat(SIMPLE_FORMAT_MONTH, LOCALE);
        return format.format(time).toUpperCase();
    }

    @NonNull
    public static String formatCompleteMonthText(Long time) {
        SimpleDateFormat format = new SimpleDateFormat(SIMPLE_FORMAT_MONTH_COMPLETE, LOCALE);
        return format.format(time).toUpperCase();
    }


    @NonNull
    public static String formatDateMonth(Long time) {
        SimpleDateFormat format = new SimpleDateFormat(SIMPLE_FORMAT_DAY_MONTH, LOCALE);
        return format.format(time).toUpperCase();
    }

    @NonNull
    public static String formatDateMonthName(Long time) {
        SimpleDateFormat format = new SimpleDateFormat(SIMPLE_FORMAT_DAY_MONTH_NAME, LOCALE);
        return format.format(time);
    }

    @NonNull
    public static String formatMonthYear(Long time) {
        SimpleDateFormat format = new SimpleDateFormat(SIMPLE_FORMAT_MONTH_YEAR, LOCALE);
        return format.format(time).toUpperCase();
    }

    @NonNull
    public static String formatDigitsMonthAndWholeYear(Long time) {
        SimpleDateFormat format = new SimpleDateFormat(SIMPLE_FORMAT_DIGIT_MONTH_WHOLE_YEAR, LOCALE);
        // The output is digits and a slash only, so upper-casing leaves it unchanged.
        return format.format(time).toUpperCase();
    }

    @NonNull
    public static String formatWholeMonthYear(Long time) {
        SimpleDateFormat format = new SimpleDateFormat(WHOLE_FORMAT_MONTH_YEAR, LOCALE);
        return format.format(time).toUpperCase();
    }


    public static String formatDayMonth(Long time) {
        // A null input gives null, as in formatHour and formatHHour. formatYearMonthDay,
        // formatYearMonthDayTime and formatSimpleFormatYearMonthAsHour return an empty string
        // instead.
        if (time == null)
            return null;
        SimpleDateFormat format = new SimpleDateFormat(SIMPLE_FORMAT_DAY_MONTH_NUMERIC, LOCALE);
        return format.format(time);
    }

    @NonNull
    public static String formatDate(Long time) {
        SimpleDateFormat format = new SimpleDateFormat(SIMPLE_FORMAT, LOCALE);
        return format.format(time);
    }

    public static String formatHour(Long time) {
        if (time == null)
            return null;
        SimpleDateFormat format = new SimpleDateFormat(SIMPLE_FORMAT_HOUR, LOCALE);
        return format.format(time);
    }

    public static String formatHHour(Long time) {
        if (time == null)
            return null;
        SimpleDateFormat format = new SimpleDateFormat(SIMPLE_FORMAT_H_HOUR, LOCALE);
        return format.format(time);
    }

    public static String formatYearMonthDay(Long time) {
        if (time == null)
            return "";
        SimpleDateFormat format = new SimpleDateFormat(SIMPLE_FORMAT_YEAR_MONTH_DAY, LOCALE);
        return format.format(time);
    }

    public static String formatYearMonthDayTime(Long time) {
        if (time == null)
            return "";
        SimpleDateFormat format = new SimpleDateFormat(SIMPLE_FORMAT_YEAR_MONTH_DAY_HH_MM_SS, LOCALE);
        return format.format(time);
    }

    @NonNull
    public static Long parseUtcTimestampToMillis(final String date) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(SIMPLE_FORMAT_YEAR_MONTH_DAY_HH_MM_SS_SSS, LOCALE);
            // The pattern's Z is a quoted literal, so the zone must be set here. With it,
            // "...T12:00:00.000Z" is read as 12:00 UTC rather than 12:00 local time.
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date parse = simpleDateFormat.parse(date);
            return parse.getTime();
        } catch (ParseException e) {
            // A string that does not fit the pattern surfaces as IllegalArgumentException, while
            // the other parsers in this class return null or 0.
            throw new IllegalArgumentException("Date in wrong format or null:" + date);
        }
    }

    @NonNull
    public static String formatSimpleFormatYearMonthAsHour(final Long date) {
        if (date == null)
            return "";
        SimpleDateFormat format = new SimpleDateFormat(SIMPLE_FORMAT_YEAR_MONTH_AS_HOUR, LOCALE);
        return format.format(date);
    }


    public static Calendar todayCalendar() {
        return Calendar.getInstance();
    }

    public static long millisToDays(long millis) {
        // A day is 86,400,000 ms. Integer division truncates toward zero, so 36 hours gives 1 and
        // minus 36 hours gives -1.
        return millis / (24 * 60 * 60 * 1000);
    }

    public static String monthString(Long time) {
        SimpleDateFormat sdf = new SimpleDateFormat(SIMPLE_FORMAT_MONTH_COMPLETE, LOCALE);
        // Uses the same pattern as formatCompleteMonthText but keeps the case the formatter
        // produces.
        return sdf.format(time);
    }

    public static Date startOfDay(Date toTruncateDate) {
        GregorianCalendar gc = new GregorianCalendar();
        // Zeroes the time fields in the default time zone, giving local midnight of the same day.
        gc.setTime(toTruncateDate);
        gc.set(Calendar.HOUR_OF_DAY, 0);
        gc.set(Calendar.MINUTE, 0);
        gc.set(Calendar.SECOND, 0);
        gc.set(Calendar.MILLISECOND, 0);
        return gc.getTime();
    }

    public static int compareString(String date1, String date2) {
        // When exactly one string is null, the null one sorts first.
        if ((date1 == null) ^ (date2 == null))
            return date1 == null ? -1 : 1;
        if (date1 == null)
            return 0;

        Long date1Parsed = parseSimpleFormatDate(date1);
        Long date2Parsed = parseSimpleFormatDate(date2);
        // An unparsable string sorts after a parsable one, and two unparsable strings compare
        // equal.
        if ((date1Parsed == null)) {
            return date2Parsed == null ? 0 : 1;
        }
        if ((date2Parsed == null)) {
            return -1;
        }
        // Both values fall in 1970, so the order follows day, month and time only.
        return date1Parsed.compareTo(date2Parsed);
    }

    public static int compareHourString(String date1, String date2) {
        if ((date1 == null) ^ (date2 == null))
            return date1 == null ? -1 : 1;
        if (date1 == null)
            return 0;
        // Only the text after "às" is compared. For SIMPLE_FORMAT_DATE output this is a
        // zero-padded hour such as "09h30", so string order matches time order: "09h30" sorts
        // before "14h00".
        Matcher matcherDate1 = HOUR_EXTRACTOR.matcher(date1);
        Matcher matcherDate2 = HOUR_EXTRACTOR.matcher(date2);
        if (matcherDate1.matches() && matcherDate2.matches()) {
            return matcherDate1.group(1).compareTo(matcherDate2.group(1));
        }
        // If either string does not match the pattern, the pair counts as equal.
        return 0;
    }

    /**
     * @param date date in the {@link #SIMPLE_FORMAT_DATE} format
     * @return the time in millis, or null if the date could not be parsed
     */
    public static Long parseSimpleFormatDate(String date) {
        SimpleDateFormat format = new SimpleDateFormat(SIMPLE_FORMAT_DATE, LOCALE);
        Date parsedDate;
        try {
            parsedDate = format.parse(date);
            return parsedDate.getTime();
        } catch (ParseException e) {
            Log.getStackTraceString(e);
        }
        // Reached only when parsing failed.
        return null;
    }

    @Nullable
    public static Long startOfDay(Long toTruncateDate) {
        GregorianCalendar gc = new GregorianCalendar();
        // Same truncation as startOfDay(Date), applied to epoch millis. A null argument throws
        // NullPointerException when it is unboxed.
        gc.setTime(new Date(toTruncateDate));
        gc.set(Calendar.HOUR_OF_DAY, 0);
        gc.set(Calendar.MINUTE, 0);
        gc.set(Calendar.SECOND, 0);
        gc.set(Calendar.MILLISECOND, 0);
        return gc.getTime().getTime();
    }

    public static Long firstDayOfMonth(Date toTransformInPointOfMonth) {
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTime(toTransformInPointOfMonth);
        gc.set(Calendar.HOUR_OF_DAY, 0);
        gc.set(Calendar.MINUTE, 0);
        gc.set(Calendar.SECOND, 0);
        gc.set(Calendar.MILLISECOND, 0);
        // Day 1 is set together with the zeroed time, giving local midnight on the first of the
        // month.
        gc.set(Calendar.DAY_OF_MONTH, 1);
        return gc.getTime().getTime();
    }


    @Nullable
    public static Long getToday() {
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTime(new Date());
        gc.set(Calendar.HOUR_OF_DAY, 0);
        gc.set(Calendar.MINUTE, 0);
        gc.set(Calendar.SECOND, 0);
        gc.set(Calendar.MILLISECOND, 0);
        return gc.getTime().getTime();
    }


    @Nullable
    public static Long getYesterday() {
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTime(new Date());
        gc.set(Calendar.HOUR_OF_DAY, 0);
        gc.set(Calendar.MINUTE, 0);
        gc.set(Calendar.SECOND, 0);
        gc.set(Calendar.MILLISECOND, 0);
        // The day is subtracted after truncation, and Calendar rolls across month and year
        // boundaries, so the result is midnight of the previous day.
        gc.add(Calendar.DATE, -1);
        return gc.getTime().getTime();
    }

    /*
     * metodo que recebe a data de vencimento e transforma recebe a data em formato epoch
     **/
    public static long getEpochTime(String dataVencimento) {
        long epochTime = 0;
        // Expects day, month and year separated by slashes. A missing part throws
        // ArrayIndexOutOfBoundsException and a non-number throws NumberFormatException; both are
        // caught, leaving the result at 0.
        String[] data = dataVencimento.split("/");
        try {
            int day = Integer.parseInt(data[0]);
            int month = Integer.parseInt(data[1]);
            int year = Integer.parseInt(data[2]);
            Calendar mCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"), LOCALE);
            // Calendar months are zero-based, hence month - 1. The time is fixed at 16:20:00 GMT,
            // and the milliseconds left over from the current time are dropped by the division
            // into seconds below.
            mCalendar.set(year, month - 1, day, 16, 20, 0);
            epochTime = mCalendar.getTimeInMillis() / 1000;
        } catch (NumberFormatException | IndexOutOfBoundsException e) {
            Log.d(DateUtils.class.getSimpleName(), e.getMessage());
        }
        return epochTime;
    }


    public static String getDateFormatted(long epochTime) {
        Calendar mCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"), LOCALE);
        // Takes epoch seconds, as getEpochTime returns, and scales them to millis.
        mCalendar.setTimeInMillis(epochTime * 1000);
        // The formatter keeps the default time zone, so the GMT calendar only supplies the instant
        // and the printed day is the local one.
        SimpleDateFormat mPrintFormat = new SimpleDateFormat("dd/MM/yyyy", LOCALE);
        return mPrintFormat.format(mCalendar.getTime());
    }

    public static String getWeekday(long epochTime) {
        Calendar mCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"), LOCALE);
        mCalendar.setTimeInMillis(epochTime * 1000);
        SimpleDateFormat mPrintFormat = new SimpleDateFormat(SIMPLE_FORMAT_WEEK_DAY, LOCALE);
        return mPrintFormat.format(mCalendar.getTime()).toLowerCase();
    }

    public static String getDueDate(int daysToDueDate) {
        String formattedDate = "";
        // A negative day count returns an empty string, and zero gives today's date.
        if (daysToDueDate >= 0) {
            Calendar mCalendar = Calendar.getInstance();
            Date now = new Date();
            mCalendar.setTime(now);
            mCalendar.add(Calendar.DAY_OF_MONTH, daysToDueDate);
            SimpleDateFormat mPrintFormat = new SimpleDateFormat("dd/MM/yyyy", LOCALE);
            formattedDate = mPrintFormat.format(mCalendar.getTime());
        }
        return formattedDate;
    }

    public static int calcDaysToDueDate(Long dynamicDueDate) {
        // Subtracts today's local midnight from the due date. A due date at tomorrow's midnight
        // gives 86,400,000 ms, which is 1 day, and a due date later today gives 0.
        return (int) DateUtils.millisToDays((dynamicDueDate - getToday()));
    }

    /**
     * Finds the number of days since the occurrence of the given date compared to current date.
     *
     * @param dueDateMillis Date on Millis
     * @return Number of days since the occurrence.
     */
    public static int calcDaysFromDueDate(Long dueDateMillis) {
        //Converting milliseconds to a valid calendar date
        Calendar dueDate = Calendar.getInstance();
        dueDate.setTime(new Date(dueDateMillis));

        // Unlike calcDaysToDueDate, this measures from the current instant rather than from
        // midnight, so a due date 30 hours ago gives 1.
        return (int) DateUtils.millisToDays((todayCalendar().getTimeInMillis() - dueDate.getTimeInMillis()));
    }

    @Nullable
    public static Long addDaysToDate(Long date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        // Uses calendar-day arithmetic, so adding 1 to the last day of a month gives the first day
        // of the next month.
        calendar.add(Calendar.DAY_OF_MONTH, days);

        return calendar.getTimeInMillis();
    }

    public static long convertDateToLong(String date) {
        // Reads yyyy-MM-dd as local midnight of that day. A mismatch returns 0 instead of
        // throwing.
        SimpleDateFormat sdf = new SimpleDateFormat(SIMPLE_FORMAT_YEAR_MONTH_DAY, Locale.getDefault());

        try {
            return sdf.parse(date).getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }

    @NonNull
    public static long convertTimeStamptoDate(Long inputDate) {
        Timestamp ts = new Timestamp(inputDate);
        Date date = new Date(ts.getTime());
        // The round trip through Timestamp and Date returns the input millis unchanged.
        return date.getTime();
    }

    public static Date convertStringToDate(String inputDate, String pattern) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        // Unlike createDateFromStringWithPattern, a parse failure propagates here as
        // ParseException.
        return sdf.parse(inputDate);
    }

    public static Date addMonthsToDate(Date date, int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar clamps the day when the target month is shorter, so day 31 plus one month into
        // a 30-day month gives day 30.
        calendar.add(Calendar.MONTH, months);
        return calendar.getTime();
    }

    public static String convertDateToString(String date) {
        // Only strings shaped like yyyy-MM-dd are converted to dd/MM/yyyy. Null input, any other
        // shape and parse failures give an empty string.
        if(date != null && date.matches("\\d{4}-\\d{2}-\\d{2}")) {
            try {
                Date parsedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date);
                return new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(parsedDate);
            } catch(ParseException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public static String removeYearFromString(String input) {
        // Takes characters 5 to 9 of a yyyy-MM-dd string, the "MM-dd" part, and swaps them, so
        // "yyyy-03-15" becomes "03-15" and then "15/03". Input shorter than 10 characters throws
        // StringIndexOutOfBoundsException.
        String date = input.substring(5, 10);
        return date.substring(3,5) + "/" + date.substring(0,2);
    }
}
