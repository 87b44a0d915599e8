/*
 * Records WIFI as OK when ServicesHelper reports a Wi-Fi connection and as BLOCKED otherwise, then
 * passes control to the next link and returns its result.
 */
package br.com.torlalin.troubleshooting.validation;

import br.com.torlalin.troubleshooting.helpers.ServicesHelper;

public class WiFiValidation extends Validation {

    @Override
    public ValidationResult validate() {
        if (ServicesHelper.isWifiConnected()) {
            addResult(ValidationResult.ValidationCode.WIFI, ValidationResult.ValidationStatus.OK);
        } else {
            addResult(ValidationResult.ValidationCode.WIFI, ValidationResult.ValidationStatus.BLOCKED);
        }
        return validateNext();
    }
}
