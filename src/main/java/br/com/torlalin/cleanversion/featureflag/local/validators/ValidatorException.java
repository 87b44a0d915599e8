/*
 * Checked exception that a Validator throws to block a flow, with an optional reason message.
 */
package br.com.torlalin.cleanversion.featureflag.local.validators;

public class ValidatorException extends Exception {

    public ValidatorException() {
        super();
    }

    public ValidatorException(String message) {
        super(message);
    }
}
