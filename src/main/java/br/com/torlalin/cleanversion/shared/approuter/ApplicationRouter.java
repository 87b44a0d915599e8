package br.com.torlalin.cleanversion.shared.approuter;

/**
 * Opens another app of the carrier, or its store page when it is not installed.
 */
public interface ApplicationRouter {
    void startAppOrGooglePlay(String packageName);
}
