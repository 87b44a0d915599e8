/*
 * Custom event names that sendTrigger logs through getValue. Each value matches its constant's
 * name, except TRIGGER_AUTOMATIC_DEBIT, whose value ends in _SUCCESS.
 */
package br.com.torlalin.cleanversion.appboy;

public enum LogTrigger {
    TRIGGER_PROFILE_VIEW("TRIGGER_PROFILE_VIEW"),
    TRIGGER_NICKNAME_UPDATED("TRIGGER_NICKNAME_UPDATED"),
    TRIGGER_EMAIL_UPDATED("TRIGGER_EMAIL_UPDATED"),
    TRIGGER_HOME_FIRST_REFRESH("TRIGGER_HOME_FIRST_REFRESH"),
    TRIGGER_AUTOMATIC_DEBIT("TRIGGER_AUTOMATIC_DEBIT_SUCCESS"),
    TRIGGER_BILLING_BY_EMAIL("TRIGGER_BILLING_BY_EMAIL"),
    TRIGGER_BILLING_VIEW("TRIGGER_BILLING_VIEW"),
    TRIGGER_HOME("TRIGGER_HOME");

    private final String value;

    LogTrigger(String value){
        this.value = value;
    }

    public String getValue(){
        return value;
    }
}
