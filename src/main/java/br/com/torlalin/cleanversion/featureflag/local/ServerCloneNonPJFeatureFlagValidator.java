/*
 * Applies NonPJValidator and then RemoteFFValidator for the stored name. A flag passes only when
 * both complete without throwing, and a failure in the first skips the remote check.
 */
package br.com.torlalin.cleanversion.featureflag.local;

import br.com.torlalin.cleanversion.featureflag.local.validators.NonPJValidator;
import br.com.torlalin.cleanversion.featureflag.local.validators.RemoteFFValidator;
import br.com.torlalin.cleanversion.featureflag.local.validators.Validator;

import java.util.Arrays;
import java.util.List;

public class ServerCloneNonPJFeatureFlagValidator extends FeatureFlagValidator {

    public ServerCloneNonPJFeatureFlagValidator(String featureFlagName) {
        super(featureFlagName);
    }

    @Override
    public List<Validator> getValidators() {
        return Arrays.asList(
                new NonPJValidator(),
                new RemoteFFValidator(this.getFeatureFlagName())
        );
    }
}
