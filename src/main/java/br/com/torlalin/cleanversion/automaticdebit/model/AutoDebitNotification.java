package br.com.torlalin.cleanversion.automaticdebit.model;

/**
 * Immutable holder of one enabled flag, fixed at construction.
 */
public class AutoDebitNotification {

    boolean enabled;

    public AutoDebitNotification(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
