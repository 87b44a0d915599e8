/*
 * Guard for a flow: verify throws ValidatorException when SessionUtils.userTypeIsPJ reports true,
 * and otherwise returns without effect.
 */
package br.com.torlalin.cleanversion.featureflag.local.validators;

import br.com.torlalin.cleanversion.util.SessionUtils;

public class NonPJValidator implements Validator {

    @Override
    public void verify() throws ValidatorException {
        if (SessionUtils.userTypeIsPJ()) {
            throw new ValidatorException("User must not to be PJ_DEFAULT or PJ_ADMIN in this flow");
        }
    }
}
