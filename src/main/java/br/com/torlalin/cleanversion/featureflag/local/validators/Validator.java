/*
 * Contract for flow guards: verify returns normally to allow and throws ValidatorException to
 * block.
 */
package br.com.torlalin.cleanversion.featureflag.local.validators;

public interface Validator {
    void verify() throws ValidatorException;
}
