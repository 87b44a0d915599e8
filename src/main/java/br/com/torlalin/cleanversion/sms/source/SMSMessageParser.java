/*
 * Pulls the six-digit code that follows a key or code keyword out of an SMS body, or returns null
 * when there is none.
 */
package br.com.torlalin.cleanversion.sms.source;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SMSMessageParser {

    public static String getAccessCode(String message) {
        // Only non-digits may sit between the keyword and the digits, so a code written as
        // 12-34-56 does not match.
        final String regex = "\\D*(Chave|C\u00f3digo|chave|c\u00f3digo|codigo)\\D*(\\d{6})\\D*";

        final Matcher matcher = Pattern.compile(regex).matcher(message);

        if(!matcher.find()){
            return null;
        }

        // Group 2 holds the digits; for "codigo 1234567" it yields 123456, since exactly six
        // digits are taken.
        return matcher.group(2);
    }
}
