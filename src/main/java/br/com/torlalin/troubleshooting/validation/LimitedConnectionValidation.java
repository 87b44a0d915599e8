/*
 * Reports whether Data Saver restricts background data for this app, then always calls
 * validateNext. On API 24 and later it reads ConnectivityManager.getRestrictBackgroundStatus and
 * maps only the ENABLED status to BLOCKED. DISABLED, WHITELISTED and any other value map to OK. On
 * older devices the status does not exist, so the result is OK.
 */
package br.com.torlalin.troubleshooting.validation;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;

import br.com.torlalin.troubleshooting.TroubleshootingContext;

public class LimitedConnectionValidation extends Validation {

    @Override
    public ValidationResult validate() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            validateLimitedConnection();
        }else{
            validateLimitedConnectionPreNougat();
        }

        return validateNext();
    }


    @TargetApi(Build.VERSION_CODES.N)
    private void validateLimitedConnection() {
        ConnectivityManager connectivityManager = (ConnectivityManager) TroubleshootingContext
                .getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        // ENABLED means Data Saver is on and this app is not exempt. WHITELISTED means Data Saver
        // is on but the app is exempt, so it is treated like DISABLED. The default branch keeps
        // any unrecognised status from blocking.
        switch (connectivityManager.getRestrictBackgroundStatus()) {
            case ConnectivityManager.RESTRICT_BACKGROUND_STATUS_DISABLED:
                addResult(ValidationResult.ValidationCode.LIMITED_CONNECTION,
                        ValidationResult.ValidationStatus.OK);
                break;
            case ConnectivityManager.RESTRICT_BACKGROUND_STATUS_WHITELISTED:
                addResult(ValidationResult.ValidationCode.LIMITED_CONNECTION,
                        ValidationResult.ValidationStatus.OK);
                break;
            case ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED:
                addResult(ValidationResult.ValidationCode.LIMITED_CONNECTION,
                        ValidationResult.ValidationStatus.BLOCKED);
                break;
            default:
                addResult(ValidationResult.ValidationCode.LIMITED_CONNECTION,
                        ValidationResult.ValidationStatus.OK);
        }
    }

    /**
     * The restrict background status is only available from API 24,
     * so older devices are always reported as OK.
     */
    private void validateLimitedConnectionPreNougat() {
        addResult(ValidationResult.ValidationCode.LIMITED_CONNECTION, ValidationResult.ValidationStatus.OK);
    }

}
