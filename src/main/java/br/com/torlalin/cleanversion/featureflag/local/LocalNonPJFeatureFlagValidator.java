/*
 * Validates local non-PJ flags with a single NonPJValidator that receives no flag name, so every
 * flag routed here passes or fails together; a new list and validator are made on each verify.
 */
package br.com.torlalin.cleanversion.featureflag.local;

import br.com.torlalin.cleanversion.featureflag.local.validators.NonPJValidator;
import br.com.torlalin.cleanversion.featureflag.local.validators.Validator;

import java.util.Collections;
import java.util.List;

public class LocalNonPJFeatureFlagValidator extends FeatureFlagValidator {

    public LocalNonPJFeatureFlagValidator(String featureFlagName) {
        super(featureFlagName);
    }

    @Override
    public List<Validator> getValidators() {
        return Collections.singletonList((Validator) new  NonPJValidator());
    }
}
