/*
 * Validates flags of the local non-PJ default group with a single NonPJDefaultValidator. The flag
 * name is stored but not handed to that validator, so every flag in the group gets the same check.
 */
package br.com.torlalin.cleanversion.featureflag.local;

import br.com.torlalin.cleanversion.featureflag.local.validators.NonPJDefaultValidator;
import br.com.torlalin.cleanversion.featureflag.local.validators.Validator;

import java.util.Collections;
import java.util.List;

public class LocalNonPJDefaultFeatureFlagValidator extends FeatureFlagValidator {

    public LocalNonPJDefaultFeatureFlagValidator(String featureFlagName) {
        super(featureFlagName);
    }

    @Override
    public List<Validator> getValidators() {
        return Collections.singletonList((Validator) new  NonPJDefaultValidator());
    }
}
