/*
 * Strips Brazilian country-code or trunk prefixes from phone numbers, masks the remaining digits
 * for display, and extracts digits or the last four characters. format calls removeCountryCode
 * itself, so callers may pass raw or already stripped numbers. Numbers starting with a service
 * prefix from INITIAL_VALUES pass through both methods unchanged.
 */
package br.com.torlalin.cleanversion.util;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.List;

public class MsisdnUtil {

    /**
     * Prefixes returned as they are; without this check the leading 0 of a number such as 0800
     * would be stripped.
     */
    private static final List<String> INITIAL_VALUES = Arrays.asList("0800", "0300", "0500", "0900", "4004");

    private MsisdnUtil() {
    }

    public static String removeCountryCode(String msisdn) {
        if (msisdn == null) {
            return "";
        }

        if (checkInitial(msisdn)) {
            return msisdn;
        }

        // A leading trunk 0 is dropped, e.g. 011987654321 becomes 11987654321. The length test
        // binds only to the bare 55 case; for +5511987654321 the plus and the first 55 are
        // removed, giving 11987654321.
        if (msisdn.startsWith("0") && msisdn.length() <= 13) {
            msisdn = msisdn.substring(1);
        } else if (msisdn.startsWith("+55") || msisdn.startsWith("55") && msisdn.length() >= 12) {
            msisdn = msisdn.replaceFirst("\\+", "").replaceFirst("55", "");
        }
        return msisdn;
    }

    public static String formatRemovingCountryCode(String msisdn) {
        return format(removeCountryCode(msisdn));
    }

    public static String format(String msisdn) {
        if (msisdn == null) {
            return "";
        }

        if (checkInitial(msisdn)) {
            return msisdn;
        }

        String result = removeCountryCode(msisdn);

        // Other lengths are returned unmasked, which is why the last branch of addMask only ever
        // sees 10 characters.
        if ((result.length() <= 11) && (result.length() >= 8)) {
            result = addMask(result);
        }
        return result;
    }

    @NonNull
    private static String addMask(String result) {
        StringBuilder msisdnBuilder = new StringBuilder(result);
        // Each offset counts the characters already inserted: 11987654321 becomes (11) 98765-4321,
        // 1133334444 becomes (11) 3333-4444, 987654321 becomes 98765-4321 and 33334444 becomes
        // 3333-4444.
        if (result.length() == 11) {
            msisdnBuilder.insert(0, "(").insert(3, ")").insert(4, " ").insert(10, "-");
        } else if (result.length() == 9) {
            msisdnBuilder.insert(5, "-");
        } else if (result.length() == 8) {
            msisdnBuilder.insert(4, "-");
        } else {
            msisdnBuilder.insert(0, "(").insert(3, ")").insert(4, " ").insert(9, "-");
        }
        return msisdnBuilder.toString();
    }

    private static boolean checkInitial(String msisdn) {
        for (String initial : INITIAL_VALUES) {
            if (msisdn.startsWith(initial)) {
                return true;
            }
        }
        return false;
    }

    public static String normalize(String msisdn) {
        if (msisdn == null) {
            return "";
        }

        // Removes every non-digit, e.g. +55 (11) 9876-5432 becomes 551198765432.
        return msisdn.replaceAll("[^0-9]*", "");
    }

    public static String formatEnd(String msisdn) {
        if (msisdn == null) {
            return "";
        }
        int digits = 4;
        int msisdnNumberLength = msisdn.length();
        // Keeps the last four characters, e.g. 11987654321 gives 4321; shorter input is returned
        // whole.
        return msisdnNumberLength >= digits ? msisdn.substring(msisdnNumberLength - digits, msisdnNumberLength) : msisdn;
    }

}
