/*
 * Reports whether the mobile network is connected, using the TYPE_MOBILE NetworkInfo from
 * ConnectivityManager. A logged-in user for whom the host says the check is unavailable gets OK
 * without any lookup. If ConnectivityManager is null, no MOBILE_DATA result is added, but the
 * chain still continues.
 */
package br.com.torlalin.troubleshooting.validation;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import br.com.torlalin.troubleshooting.SelfHealingInterfaceHandler;
import br.com.torlalin.troubleshooting.TroubleshootingContext;

public class MobileDataValidation extends Validation {

    @Override
    public ValidationResult validate() {
        boolean mobileNetworkVerificationAvailable = SelfHealingInterfaceHandler.getInterfaceHandler()
                .isMobileNetworkVerificationAvailable();
        if (isUserLogged() && !mobileNetworkVerificationAvailable) {
            addResult(ValidationResult.ValidationCode.MOBILE_DATA, ValidationResult.ValidationStatus.OK);
            return validateNext();
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) TroubleshootingContext
                .getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // A null NetworkInfo, as on a device with no mobile radio, counts as BLOCKED, the same
            // as a mobile network that exists but is not connected.
            if (mobileInfo != null && mobileInfo.isConnected()) {
                addResult(ValidationResult.ValidationCode.MOBILE_DATA,
                        ValidationResult.ValidationStatus.OK);
            } else {
                addResult(ValidationResult.ValidationCode.MOBILE_DATA,
                        ValidationResult.ValidationStatus.BLOCKED);
            }
        }
        return validateNext();
    }

}
