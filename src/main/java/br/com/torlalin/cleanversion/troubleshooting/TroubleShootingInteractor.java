package br.com.torlalin.cleanversion.troubleshooting;

import br.com.torlalin.cleanversion.analytics.mixpanel.Origin;
import br.com.torlalin.troubleshooting.SelfhealingInitializer;

/**
 * Opens the troubleshooting (self-healing) module from the app: its status screen, or straight to
 * a diagnosis. The module starts its screens from the application context.
 */
public class TroubleShootingInteractor {

    private TroubleShootingInteractor() {
    }

    public static void openTroubleShooting(Origin origin) {
        SelfhealingInitializer.startDiagnosticActivity();
    }

    public static void openTroubleShootingAndRun(Origin origin) {
        SelfhealingInitializer.startDiagnosticActivityAndRun();
    }
}
