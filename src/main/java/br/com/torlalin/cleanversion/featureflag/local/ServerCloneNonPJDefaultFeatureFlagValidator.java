/*
 * Combines the non-PJ default check with the remote check for one flag, and both must complete
 * without throwing for verify to pass.
 */
package br.com.torlalin.cleanversion.featureflag.local;

import br.com.torlalin.cleanversion.featureflag.local.validators.NonPJDefaultValidator;
import br.com.torlalin.cleanversion.featureflag.local.validators.RemoteFFValidator;
import br.com.torlalin.cleanversion.featureflag.local.validators.Validator;

import java.util.Arrays;
import java.util.List;

public class ServerCloneNonPJDefaultFeatureFlagValidator extends FeatureFlagValidator {

    public ServerCloneNonPJDefaultFeatureFlagValidator(String featureFlagName) {
        super(featureFlagName);
    }

    @Override
    public List<Validator> getValidators() {
        // Order matters: NonPJDefaultValidator runs first, and if it throws, RemoteFFValidator for
        // this flag name never runs.
        return Arrays.asList(
                new NonPJDefaultValidator(),
                new RemoteFFValidator(this.getFeatureFlagName())
        );
    }
}
