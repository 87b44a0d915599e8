/*
 * Lazily created singleton that runs the setup injections: injectAll runs the self-healing
 * availability step and then the screen-route step, and each of the other two methods runs just
 * one of them.
 */
package br.com.torlalin.cleanversion.injectors;

import br.com.torlalin.cleanversion.injectors.selfhealing.SelfHealingFeatureAvailabilityInjection;

public class LoadDependencies {
    private static LoadDependencies instance;
    private static final Object MUTEX = new Object();

    private LoadDependencies() {}

    public static LoadDependencies init() {
        // Locking MUTEX keeps concurrent first calls from creating two instances.
        synchronized (MUTEX) {
            if (instance == null)
                instance = new LoadDependencies();
        }
        return instance;
    }

    public void injectAll() {
        SelfHealingFeatureAvailabilityInjection.INJECT.execute();
        AppScreenRoutesInjection.INJECT.execute();
    }

    public void injectIfSelfHealingIfFeatureIsAvailable() {
        SelfHealingFeatureAvailabilityInjection.INJECT.execute();
    }

    public void injectAppRouteScreens() {
        AppScreenRoutesInjection.INJECT.execute();
    }
}
