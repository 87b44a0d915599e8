/*
 * Lets callers send screen views and category, event and label tracking calls.
 */
package br.com.torlalin.cleanversion.analytics;

public interface GAProxy {
    void sendScreen(String screenName);

    void track(String category, String event, String label);
}
