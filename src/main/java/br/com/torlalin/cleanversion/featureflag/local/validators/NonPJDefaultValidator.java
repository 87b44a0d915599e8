/*
 * Guard for a flow: verify throws ValidatorException when SessionUtils reports the session user
 * type as PJ default, and otherwise returns without effect.
 */
package br.com.torlalin.cleanversion.featureflag.local.validators;

import br.com.torlalin.cleanversion.util.SessionUtils;

public class NonPJDefaultValidator implements Validator {

    @Override
    public void verify() throws ValidatorException {
        if (SessionUtils.userTypeIsPJDefault()) {
            throw new ValidatorException("User must not to be PJ_DEFAULT in this flow");
        }
    }
}
