/*
 * Base for checks linked into a singly linked chain, where each link records its outcome with
 * addResult and passes control on with validateNext. The result list and the revalidation flag are
 * static, so every instance in the process shares one list and one flag. Clearing or setting them
 * through any instance affects all, so callers must reset both before a run.
 */
package br.com.torlalin.troubleshooting.validation;

import br.com.torlalin.troubleshooting.injectors.InjectIfUserIsLogged;

import java.util.ArrayList;
import java.util.List;

public abstract class Validation {

    private Validation nextValidation;

    /**
     * Shared by all subclasses and all chains, so getValidationResultList returns the same object
     * from any instance.
     */
    private static volatile List<ValidationResult> validationResultList = new ArrayList<>();

    private static boolean revalidation;

    public boolean isUserLogged() {
        return InjectIfUserIsLogged.init().isUserLogged();
    }

    /**
     * Returns the argument rather than this, so a.nextValidation(b).nextValidation(c) builds the
     * chain a, b, c.
     */
    public Validation nextValidation(Validation nextValidation) {
        this.nextValidation = nextValidation;
        return this.nextValidation;
    }

    /**
     * Returns whatever the next link's validate returns, or null when this is the last link.
     */
    public ValidationResult validateNext() {
        if (this.nextValidation != null) {
            return this.nextValidation.validate();
        }
        return null;
    }

    public void addResult(ValidationResult.ValidationCode code, ValidationResult.ValidationStatus status) {
        // During revalidation a passing check is recorded as DONE instead of OK; mergeList later
        // keeps DONE entries in place of fresh results.
        if (isRevalidation() && status.equals(ValidationResult.ValidationStatus.OK)) {
            status = ValidationResult.ValidationStatus.DONE;
        }
        ValidationResult result = new ValidationResult(code, status);
        validationResultList.add(result);
    }

    public abstract ValidationResult validate();

    public List<ValidationResult> getValidationResultList() {
        return validationResultList;
    }

    public void clearResultList() {
        validationResultList.clear();
    }

    public boolean isRevalidation() {
        return revalidation;
    }

    public void setRevalidation(boolean revalidation) {
        Validation.revalidation = revalidation;
    }
}
