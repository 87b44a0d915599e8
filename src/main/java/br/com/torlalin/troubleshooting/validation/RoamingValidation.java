/*
 * Reports a roaming result based on ServicesHelper, then always calls validateNext. It picks one
 * of three helper checks by API level: 22 and up, below 17, or 17 through 21. A true result
 * records OK and false records BLOCKED. A logged-in user for whom the host says the check is
 * unavailable gets OK without any helper call.
 */
package br.com.torlalin.troubleshooting.validation;

import android.annotation.TargetApi;
import android.os.Build;

import br.com.torlalin.troubleshooting.SelfHealingInterfaceHandler;
import br.com.torlalin.troubleshooting.helpers.ServicesHelper;

public class RoamingValidation extends Validation {


    @Override
    public ValidationResult validate() {
        boolean dataRoamingVerificationAvailable = SelfHealingInterfaceHandler.getInterfaceHandler()
                .isDataRoamingVerificationAvailable();

        if (isUserLogged() && !dataRoamingVerificationAvailable) {
            addResult(ValidationResult.ValidationCode.ROAMING, ValidationResult.ValidationStatus.OK);
            return validateNext();
        }
        // Branch order matters: the first test catches API 22 and later, the second catches below
        // 17, so the else covers 17 through 21. For example, API 19 runs
        // validateRoamingAfterJellyBean_MR1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            validateRoaming();
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            validateRoamingPreJellyBean_MR1();
        } else {
            validateRoamingAfterJellyBean_MR1();
        }
        return validateNext();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    private void validateRoaming() {
        // Each helper's boolean is read as "OK", so false is recorded as BLOCKED.
        if (ServicesHelper.validateRoaming()) {
            addResult(ValidationResult.ValidationCode.ROAMING, ValidationResult.ValidationStatus.OK);
        } else {
            addResult(ValidationResult.ValidationCode.ROAMING,
                    ValidationResult.ValidationStatus.BLOCKED);
        }
    }

    private void validateRoamingPreJellyBean_MR1() {
        if (ServicesHelper.validateRoamingPreJellyBean_MR1()) {
            addResult(ValidationResult.ValidationCode.ROAMING, ValidationResult.ValidationStatus.OK);
        } else {
            addResult(ValidationResult.ValidationCode.ROAMING,
                    ValidationResult.ValidationStatus.BLOCKED);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    private void validateRoamingAfterJellyBean_MR1() {
        if (ServicesHelper.validateRoamingAfterJellyBean_MR1()) {
            addResult(ValidationResult.ValidationCode.ROAMING, ValidationResult.ValidationStatus.OK);
        } else {
            addResult(ValidationResult.ValidationCode.ROAMING,
                    ValidationResult.ValidationStatus.BLOCKED);
        }
    }

}
