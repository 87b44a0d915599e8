/*
 * Constant holder for the change-plan terms address; the private constructor blocks instances.
 */
package br.com.torlalin.cleanversion.base;

public class TermsUrl {

    public static final String CHANGE_PLAN = "https://mobileapp-v2.telecom.example/plan/v.1.0/changePlan/terms";

    private TermsUrl() {
        // No operation
    }
}
