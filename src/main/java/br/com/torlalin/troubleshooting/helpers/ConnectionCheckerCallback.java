/*
 * Receives the string resource id of a detected connection error message.
 */
package br.com.torlalin.troubleshooting.helpers;

public interface ConnectionCheckerCallback {
    void onConnectionErrorDetected(int errorMessageResId);
}
