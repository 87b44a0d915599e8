/*
 * Pairs an Intent with an optional country code and converts the pair to and from one string of
 * the form "<intent uri>:<country>". DMAController uses this form to store custom interception
 * numbers.
 */
package org.fenberex.dialmyapp.api;

import android.content.Intent;

import java.net.URISyntaxException;

public class Interceptor {

    private Intent intent;
    private String countryCode;

    public Interceptor(Intent intent, String countryCode) {
        this.intent = intent;
        this.countryCode = countryCode;
    }

    public Intent getIntent() {
        return intent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * A null or empty country code is written as "NULL", so both come back as null from
     * fromString.
     */
    @Override
    public String toString() {
        String countryCode = getCountryCode();
        if (countryCode == null || countryCode.equals("")) {
            countryCode = "NULL";
        }
        return this.intent.toUri(Intent.URI_INTENT_SCHEME) + ":" + countryCode;
    }

    /**
     * Splits at the last colon, because the intent URI itself contains colons, so a country code
     * must not contain one. With no colon at all, lastIndexOf gives -1 and substring throws. The
     * "NULL" match ignores case, so "null" also maps to null. A URI that fails to parse is logged
     * and gives a null result. Example: "intent:#Intent;action=A;end:52" splits into
     * "intent:#Intent;action=A;end" and "52".
     */
    public static Interceptor fromString(String interceptorString) {
        int separatorPosition = interceptorString.lastIndexOf(":");
        String intentString = interceptorString.substring(0, separatorPosition);
        String countryCodeString = interceptorString.substring(separatorPosition + 1);
        if (countryCodeString.equalsIgnoreCase("NULL")) {
            countryCodeString = null;
        }
        Interceptor interceptor = null;
        try {
            Intent intent = Intent.parseUri(intentString, Intent.URI_INTENT_SCHEME);
            interceptor = new Interceptor(intent, countryCodeString);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        return interceptor;
    }

}
