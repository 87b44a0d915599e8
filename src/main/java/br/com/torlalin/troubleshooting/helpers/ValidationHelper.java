/*
 * Runs the self-healing validation chain in the background unless the device counts as online, and
 * on the main thread reports either an OK signal or the JSON of the first list of problems. When
 * online it clears the stored last diagnostic instead of validating. With revalidation set, the
 * last blocked diagnostic saved in shared preferences is rechecked when present; otherwise a full
 * validation runs.
 */
package br.com.torlalin.troubleshooting.helpers;

import android.os.AsyncTask;

import br.com.torlalin.troubleshooting.TroubleshootingSharedPref;
import br.com.torlalin.troubleshooting.validation.ParserValidationResult;
import br.com.torlalin.troubleshooting.validation.SelfHealingValidationChain;
import br.com.torlalin.troubleshooting.validation.ValidationResult;

import java.util.List;
import java.util.Map;

public class ValidationHelper extends AsyncTask<Void, Void, Map<Long, List<ValidationResult>>> {
    private HealingValidationStatus healingValidationStatus;
    private boolean revalidation;

    public ValidationHelper(HealingValidationStatus healingValidationStatus, boolean revalidation) {
        this.healingValidationStatus = healingValidationStatus;
        this.revalidation = revalidation;
    }

    @Override
    protected Map<Long, List<ValidationResult>> doInBackground(Void... voids) {
        // Online skips validation: null is returned, which onPostExecute reports as
        // yourConnectionIsOk.
        if (ServicesHelper.isOnline()) {
            TroubleshootingSharedPref.load().clearLastDiagnostic();
            return null;
        } else {
            final SelfHealingValidationChain validationChain = new SelfHealingValidationChain();
            if (revalidation) {
                List<ValidationResult> lastBlockedDiagnostic = TroubleshootingSharedPref.load().getLastBlockedDiagnostic();
                // A null or empty saved diagnostic falls back to a full validation.
                if (lastBlockedDiagnostic != null && !lastBlockedDiagnostic.isEmpty()) {
                    return validationChain.revalidate(lastBlockedDiagnostic);
                } else {
                    return validationChain.validate();
                }
            } else {
                return validationChain.validate();
            }
        }
    }

    /**
     * A call with no arguments picks this overload over AsyncTask's varargs execute, so the task
     * runs on the thread pool rather than the serial executor.
     */
    public void execute() {
        // Skips a second start while running; an AsyncTask runs once, so calling this after it has
        // finished makes executeOnExecutor throw IllegalStateException.
        if (getStatus() != Status.RUNNING) {
            executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    protected void onPostExecute(Map<Long, List<ValidationResult>> resultMap) {
        super.onPostExecute(resultMap);
        if (healingValidationStatus != null) {
            // An empty map or list means the checks found nothing to report.
            if (resultMap == null || resultMap.isEmpty() || resultMap.values().iterator().next().isEmpty()) {
                healingValidationStatus.yourConnectionIsOk();
            } else {
                // Only the first value in the map's iteration order is serialized.
                String problemJson = ParserValidationResult.toJSON(resultMap.values().iterator().next());
                // A null or empty JSON is treated as no problem and reported as OK.
                if (problemJson != null && !problemJson.isEmpty()) {
                    healingValidationStatus.onProblemFound(problemJson);
                } else {
                    healingValidationStatus.yourConnectionIsOk();
                }
            }
        }
    }

    public interface HealingValidationStatus {
        void onProblemFound(String json);

        void yourConnectionIsOk();
    }
}
