/*
 * Validates a flag with a single RemoteFFValidator built from the stored flag name. In the default
 * chain, the remote checker routes here every flag that none of the list-based checkers claimed.
 */
package br.com.torlalin.cleanversion.featureflag.local;

import br.com.torlalin.cleanversion.featureflag.local.validators.RemoteFFValidator;
import br.com.torlalin.cleanversion.featureflag.local.validators.Validator;

import java.util.Collections;
import java.util.List;

public class RemoteDefaultFeatureFlagValidator extends FeatureFlagValidator {

    public RemoteDefaultFeatureFlagValidator(String featureFlagName) {
        super(featureFlagName);
    }

    @Override
    public List<Validator> getValidators() {
        return Collections.singletonList((Validator) new RemoteFFValidator(this.getFeatureFlagName()));
    }
}
