/*
 * Picks which diagnostic screen to open from the self-healing status that SelfHealingManager
 * reports; a disabled status always leads to the disabled screen.
 */
package br.com.torlalin.troubleshooting;

import br.com.torlalin.troubleshooting.activities.ActivityDiagnosticDisabled;
import br.com.torlalin.troubleshooting.activities.ActivityDiagnosticEnabled;
import br.com.torlalin.troubleshooting.activities.ActivityWaitingWhileAnalyze;
import br.com.torlalin.troubleshooting.selfhealing.SelfHealingManager;

public class SelfhealingInitializer {
    public static void startDiagnosticActivity() {
        final boolean enabled = new SelfHealingManager().getSelfHealingStatus();

        if (enabled) {
            ActivityDiagnosticEnabled.start();
        } else {
            ActivityDiagnosticDisabled.start(false);
        }
    }

    public static void startDiagnosticActivityAndRun() {
        final boolean enabled = new SelfHealingManager().getSelfHealingStatus();

        if (enabled) {
            ActivityWaitingWhileAnalyze.start(false);
        } else {
            // The two entry points pass different flags to the disabled screen: false when only
            // opening it, true when a run was requested.
            ActivityDiagnosticDisabled.start(true);
        }
    }
}
