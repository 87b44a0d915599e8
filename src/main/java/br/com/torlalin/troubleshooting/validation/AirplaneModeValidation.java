/*
 * A validation chain link that reports whether airplane mode is on. A logged-in user for whom the
 * host says the check is unavailable gets OK without the setting being read. When airplane mode is
 * on, it records BLOCKED and returns null without calling validateNext, so later links do not run.
 * Otherwise it records OK and continues down the chain.
 */
package br.com.torlalin.troubleshooting.validation;

import android.annotation.TargetApi;
import android.os.Build;
import android.provider.Settings;

import br.com.torlalin.troubleshooting.SelfHealingInterfaceHandler;
import br.com.torlalin.troubleshooting.TroubleshootingContext;

public class AirplaneModeValidation extends Validation {

    @Override
    public ValidationResult validate() {
        boolean airplaneModeVerificationAvailable = SelfHealingInterfaceHandler.getInterfaceHandler()
                .isAirplaneModeVerificationAvailable();
        if (isUserLogged() && !airplaneModeVerificationAvailable) {
            addResult(ValidationResult.ValidationCode.AIRPLANE_MODE,
                    ValidationResult.ValidationStatus.OK);
            return validateNext();
        }
        if (isAirPlaneMode()) {
            addResult(ValidationResult.ValidationCode.AIRPLANE_MODE,
                    ValidationResult.ValidationStatus.BLOCKED);
            // if in airplaneMode we do not need to validate anything else
            return null;
        }
        addResult(ValidationResult.ValidationCode.AIRPLANE_MODE,
                ValidationResult.ValidationStatus.OK);
        return validateNext();
    }

    private boolean isAirPlaneMode() {
        // AIRPLANE_MODE_ON lives in Settings.System before API 17 and in Settings.Global from API
        // 17 on, so the matching table is read. A missing value defaults to 0 (off), and any
        // non-zero value counts as on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return validateAirPlaneModePreJellyBean();
        }
        return validateAirPlaneMode();
    }

    private boolean validateAirPlaneModePreJellyBean() {
        return Settings.System.getInt(TroubleshootingContext.getAppContext().getContentResolver(),
                Settings.System.AIRPLANE_MODE_ON, 0) != 0;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private boolean validateAirPlaneMode() {
        return Settings.Global.getInt(TroubleshootingContext.getAppContext().getContentResolver(),
                Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }
}
