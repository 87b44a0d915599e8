/*
 * Holds the digital bill category name and the action names for opening the minutes, internet,
 * services and SMS details.
 */
package br.com.torlalin.cleanversion.bill.v4.analytics;

/**
 * Event names used for the digital bill tracking.
 */
public class AnalyticsEvents {
    public static final String BILL_CATEGORY = "fatura_digital";

    public static final String VIEW_MINUTE_DETAILS = "ver_detalhes_minutos";
    public static final String VIEW_INTERNET_DETAILS = "ver_detalhes_internet";
    public static final String VIEW_SERVICES_DETAILS = "ver_detalhes_serviços";
    public static final String VIEW_SMS_DETAILS = "ver_detalhes_sms";

}
