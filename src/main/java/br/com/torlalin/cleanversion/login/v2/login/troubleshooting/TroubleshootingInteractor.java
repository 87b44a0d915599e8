/*
 * Checks whether the device is online through a single shared instance and reports the outcome
 * through one of two callbacks. On each run it asks ServicesHelper for the online state. When
 * online, it clears the last stored diagnostic and then calls the success callback. Otherwise it
 * calls the error callback.
 */
package br.com.torlalin.cleanversion.login.v2.login.troubleshooting;

import br.com.torlalin.troubleshooting.TroubleshootingSharedPref;
import br.com.torlalin.troubleshooting.helpers.ConnectionHelper;
import br.com.torlalin.troubleshooting.helpers.ServicesHelper;

/**
 * Interactor that will be responsible to analyze network
 */

public class TroubleshootingInteractor implements ConnectionHelper.ConnectionHelperDelegate {

    private static TroubleshootingInteractor INSTANCE;

    private SuccessCallback successCallback;
    private ErrorCallback errorCallback;

    private ConnectionHelper connectionHelper;

    // Creates an instance
    public static TroubleshootingInteractor getInstance() {
        // The instance is created on the first getInstance call and reused afterwards.
        if (INSTANCE == null) {
            INSTANCE = new TroubleshootingInteractor();
        }
        return INSTANCE;
    }

    // Constructor
    private TroubleshootingInteractor() {
    }

    // Function that force a new run network analysis
    public void runConnectionAnalysis(ErrorCallback errorCallback, SuccessCallback successCallback) {
        // The stored diagnostic is cleared only when a success callback is present, so an online
        // result with a null success callback does nothing.
        if (ServicesHelper.isOnline()){
            if (successCallback != null) {
                TroubleshootingSharedPref.load().clearLastDiagnostic();
                successCallback.onSuccess();
            }
        } else {
            // With a null error callback, an offline result is silent.
            if (errorCallback != null)
                errorCallback.troubleshootingInteractorDidReturnNoInternet();
        }
    }

    public interface ErrorCallback {
        void troubleshootingInteractorDidReturnNoInternet();
    }

    public interface SuccessCallback {
        void onSuccess();
    }

    @Override
    public void connectionHelperDidReturnConnectionTest(Boolean connected) {
        if (!connected)
            errorCallback.troubleshootingInteractorDidReturnNoInternet();
        else {if (successCallback != null)
            successCallback.onSuccess();
        }

    }
}
