/*
 * Base for per-flag validators: verify runs the subclass's validators in list order, so the first
 * one that throws stops the rest and its exception propagates, while an empty list passes.
 */
package br.com.torlalin.cleanversion.featureflag.local;

import br.com.torlalin.cleanversion.featureflag.local.validators.Validator;
import br.com.torlalin.cleanversion.featureflag.local.validators.ValidatorException;

import java.util.List;

public abstract class FeatureFlagValidator implements Validator {

    /**
     * Flag name given at construction and read by subclasses.
     */
    private String featureFlagName;

    public String getFeatureFlagName() {
        return featureFlagName;
    }

    public FeatureFlagValidator(String featureFlagName) {
        this.featureFlagName = featureFlagName;
    }

    @Override
    public void verify() throws ValidatorException {
       for(Validator validator : getValidators()) {
           validator.verify();
       }
    }

    public abstract List<Validator> getValidators();

}
