package br.com.torlalin.ecommerce.concrete.util;

import org.joda.time.Days;
import org.joda.time.LocalDate;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    private static final String DATE_FORMAT = "dd/MM/yyyy";

    private DateUtils() {
    }

    /**
     * Epoch milliseconds as a day, e.g. "05/03/2020"; no date gives an empty text.
     */
    public static String formatDate(Long millis) {
        if (millis == null) {
            return "";
        }
        return new SimpleDateFormat(DATE_FORMAT, new Locale("pt", "BR")).format(new Date(millis));
    }

    /**
     * Days from today until the day of the given epoch milliseconds; no date gives 0.
     */
    public static int getDays(Long millis) {
        if (millis == null) {
            return 0;
        }
        return Days.daysBetween(new LocalDate(), new LocalDate(millis)).getDays();
    }
}
