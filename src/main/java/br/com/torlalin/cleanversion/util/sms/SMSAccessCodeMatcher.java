/*
 * Pulls a six-digit access code out of a message once, at construction, and keeps the result in
 * fields for the two getters.
 */
package br.com.torlalin.cleanversion.util.sms;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SMSAccessCodeMatcher {

    /**
     * Group 2 accepts either "c" or "ç", and group 3 captures the six digits.
     */
    private static final Pattern ACCESS_CODE_MESSAGE_PATTERN = Pattern.compile("(Chave de seguran(c|ç)a: )(\\d{6})");

    private final String message;

    private boolean matches;
    private String accessCode;
    private Matcher accessCodeMatcher;

    public SMSAccessCodeMatcher(final String message) {
        this.message = message;

        this.accessCodeMatcher = ACCESS_CODE_MESSAGE_PATTERN.matcher(this.message);
        // find() lets the phrase appear anywhere in the message, and only its first occurrence is
        // used; with no match the code stays null.
        this.matches = this.accessCodeMatcher.find();

        if (matches) {
            this.accessCode = this.accessCodeMatcher.group(3);
        } else {
            this.accessCode = null;
        }
    }

    public boolean matches() {
        return this.matches;
    }

    public String getAccessCode() {
        return this.accessCode;
    }
}
