/*
 * Declares the contract for recording screen views and categorized tracking events.
 */
package br.com.torlalin.ecommerce.concrete.application;

public interface AnalyticsProxy {

    void sendScreen(String screenName);

    void track(String category, String action, String label);
}
