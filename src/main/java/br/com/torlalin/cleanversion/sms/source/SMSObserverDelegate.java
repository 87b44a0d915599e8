/*
 * Callback through which the notification center hands each received SMS body to a subscriber.
 */
package br.com.torlalin.cleanversion.sms.source;

public interface SMSObserverDelegate {
    void userDidReceiveSMSMessage(String messageBody);
}
