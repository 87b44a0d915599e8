/*
 * Helpers for card entry fields. They cover the length of a number typed in four-digit groups
 * split by spaces, brand lookup and number checks passed to CreditCardValidationEnum, and checking
 * an MM/YY expiry against the current month. All methods are static and keep no state.
 */
package br.com.torlalin.cleanversion.creditcard.util;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.torlalin.cleanversion.creditcard.model.CardValidation;

import java.util.Calendar;

public class CardUtils {

    private static final int YEAR_2000 = 2000;
    public static final int CARD_EXPIRATION_DATE_SIZE_5 = 5;
    public static final String SEPARATOR = " ";
    public static final int CARD_NUMBER_SIZE_16 = 16;
    public static final int CARD_CVV_DEFAULT = 3;

    /**
     * Gives the length once spaces sit between groups of four. 16 digits gives 16 + 4 - 1 = 19,
     * since no separator follows the last full group, while 15 digits gives 15 + 3 = 18.
     */
    public static int getFormattedLength(int unformattedLength) {

        return (unformattedLength % 4 == 0) ?
                unformattedLength + unformattedLength / 4 - 1 : unformattedLength + unformattedLength / 4;
    }

    @Nullable
    public static CardValidation guessCard(String digits, String separator) {
        if (digits == null) {
            return null;
        }
        // Separators are stripped so the start digits match with or without formatting. Null is
        // returned both for null input and for an unknown prefix.
        digits = digits.replace(separator, "");
        CreditCardValidationEnum creditCard = CreditCardValidationEnum.getCardByStartNumbers(digits);
        if (creditCard == null) {
            return null;
        }
        return new CardValidation(creditCard.getCardName(), creditCard.getIcon());
    }

    /**
     * Validates a credit card number.
     *
     * @param cardNumber the credit card number to validate.
     * @return true if it's valid.
     */
    public static boolean isValid(String cardNumber) {
        return CreditCardValidationEnum.isValidCreditCardNumber(cardNumber);
    }

    public static boolean isCardNumberSize(String cardNumber) {

        boolean result = false;

        if (cardNumber == null) {
            return false;
        }

        // Only spaces are removed, so "1234 5678 9012 3456" counts as 16 and passes, while any
        // other length, such as 15 or 19 digits, fails.
        cardNumber = cardNumber.replace(SEPARATOR, "");

        if (cardNumber.length() == CARD_NUMBER_SIZE_16) {
            result = true;
        }

        return result;
    }

    /**
     * Accepts exactly five characters as MM/YY. For example, "12/25" gives month index 11 and year
     * 2025, and the card counts as valid through the whole of its expiry month.
     */
    public static boolean isValidDate(String expirationDate) {
        if (TextUtils.isEmpty(expirationDate)
                || expirationDate.length() != CARD_EXPIRATION_DATE_SIZE_5) {
            return false;
        }
        // Characters 0 and 1 are the month and 3 and 4 the year; the one between them is not read.
        // A non-numeric pair throws and ends in the catch, which returns false.
        final String monthString = expirationDate.substring(0, 2);
        final String yearString = expirationDate.substring(3, 5);

        try {
            int month = Integer.parseInt(monthString) - 1;
            int year = Integer.parseInt(yearString);

            Calendar dateToday = setupCalendar();
            Calendar expirationDateCalendar = setupCalendar();

            // Month 00 becomes -1 and month 13 becomes 12, and both are rejected here. A negative
            // year such as "-1" is rejected too.
            boolean isNotValid = month <= -1 || month > 11 || year <= -1;
            if (isNotValid) {
                return false;
            }

            // Both calendars come from the same setup, so they differ by month and year. The
            // result is true when the current month is the expiry month or earlier.
            expirationDateCalendar.set(Calendar.MONTH, month);
            year += YEAR_2000;
            expirationDateCalendar.set(Calendar.YEAR, year);
            return dateToday.compareTo(expirationDateCalendar) <= 0;
        } catch (Exception ex) {
            Log.getStackTraceString(ex);
            return false;
        }
    }

    @NonNull
    private static Calendar setupCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR, 12);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }


    /**
     * Prefixes the century to a two-digit year, so "25" becomes "2025".
     */
    public static String get4DigitsYear(String year) {
        return "20".concat(year);
    }
}
