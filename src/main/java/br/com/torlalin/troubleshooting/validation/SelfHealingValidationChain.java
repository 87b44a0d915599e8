/*
 * Runs the airplane-mode, mobile-data and roaming checks, either as one full chain or one by one
 * for chosen codes, then post-processes the result list from Validation. parseResult merges in
 * checks that the last saved blocked diagnostic recorded as DONE. It saves the merged list and the
 * run time in TroubleshootingSharedPref and returns the list keyed by that time. The list that
 * Validation hands back is its single static list, so this class edits it in place and copies it
 * into the returned map before a later run clears it.
 */
package br.com.torlalin.troubleshooting.validation;

import androidx.annotation.NonNull;

import br.com.torlalin.troubleshooting.TroubleshootingSharedPref;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SelfHealingValidationChain {

    /**
     * Points at the list being parsed, which mergeList rewrites; for every call here it is
     * Validation's shared static list.
     */
    private List<ValidationResult> validationResultList;

    public Map<Long, List<ValidationResult>> validate() {
        Validation chainOfValidation = createValidationChain();
        // Results and the revalidation flag are static and survive earlier runs, so both are reset
        // before the chain runs; with the flag false, passing checks stay OK.
        chainOfValidation.clearResultList();
        chainOfValidation.setRevalidation(false);
        chainOfValidation.validate();
        return parseResult(chainOfValidation.getValidationResultList(), true);
    }

    /**
     * Each entry's code picks one check to re-run with revalidation on. The map holds one entry
     * keyed by the run time, or is empty when nothing was recorded.
     */
    public Map<Long, List<ValidationResult>> revalidate(List<ValidationResult> listToRevalidate) {
        return parseResult(createRevalidationChain(listToRevalidate), false);
    }

    @NonNull
    private Map<Long, List<ValidationResult>> parseResult(List<ValidationResult> validationResultList, boolean isFullValidation) {
        Map<Long, List<ValidationResult>> result = new LinkedHashMap<>();
        // Milliseconds since the epoch, used both as the only map key and as the saved
        // last-diagnostic timestamp, so the two agree.
        final long timestamp = Calendar.getInstance().getTimeInMillis();

        // With null or empty input nothing is saved and an empty map is returned.
        if (validationResultList != null && !validationResultList.isEmpty()) {

            this.validationResultList = validationResultList;

            if (isFullValidation) {
                ParserValidationResult.filterBy(validationResultList, ValidationResult.ValidationStatus.BLOCKED);
            }

            mergeList(validationResultList);
            // Copied because this list object is Validation's shared list, which clearResultList
            // empties on the next run.
            result.put(timestamp, new ArrayList<>(validationResultList));

            saveLastDiagnosticTimestamp(timestamp);
            saveLastDiagnostic(validationResultList);
        }

        return result;
    }

    private void saveLastDiagnostic(List<ValidationResult> validationResultList) {
        String validation = ParserValidationResult.toJSON(validationResultList);
        TroubleshootingSharedPref.load().saveLastDiagnostic(validation);
    }

    @NonNull
    private Validation createValidationChain() {

        Validation airplaneModeValidation = new AirplaneModeValidation();

        airplaneModeValidation
                .nextValidation(new MobileDataValidation())
                .nextValidation(new RoamingValidation());

        return airplaneModeValidation;
    }

    @NonNull
    private List<ValidationResult> createRevalidationChain(List<ValidationResult> validationsToRevalidate) {

        // The clear and the flag set act on static state, so the instances created in the loop
        // write into the same cleared list, and their OK results become DONE.
        Validation revalidation = new AirplaneModeValidation();
        revalidation.clearResultList();
        revalidation.setRevalidation(true);

        for (ValidationResult validationResult : validationsToRevalidate) {
            // Codes other than these three match no case and add nothing; with an empty input
            // list, the cleared, empty shared list is returned.
            switch (validationResult.getValidationCode()) {
                case AIRPLANE_MODE:
                    revalidation = new AirplaneModeValidation();
                    revalidation.validate();
                    validationsToRevalidate.remove(ValidationResult.ValidationCode.AIRPLANE_MODE);
                    break;
                case MOBILE_DATA:
                    revalidation = new MobileDataValidation();
                    revalidation.validate();
                    validationsToRevalidate.remove(ValidationResult.ValidationCode.MOBILE_DATA);
                    break;
                case ROAMING:
                    revalidation = new RoamingValidation();
                    revalidation.validate();
                    validationsToRevalidate.remove(ValidationResult.ValidationCode.ROAMING);
                    break;
            }
        }
        // Every instance returns the same shared list, so this holds the results of every check
        // re-run in the loop.
        return revalidation.getValidationResultList();
    }

    /**
     * Keeps the checks that the previous blocked diagnostic recorded as DONE. Example: old
     * [AIRPLANE_MODE DONE, MOBILE_DATA BLOCKED] and new [AIRPLANE_MODE BLOCKED, MOBILE_DATA OK,
     * ROAMING OK] give a doneList of one entry. The copy drops AIRPLANE_MODE, and the list becomes
     * [AIRPLANE_MODE DONE, MOBILE_DATA OK, ROAMING OK].
     */
    private void mergeList(List<ValidationResult> newList) {
        if (TroubleshootingSharedPref.load().getLastBlockedDiagnostic() == null) {
            return;
        }

        List<ValidationResult> oldList = TroubleshootingSharedPref.load().getLastBlockedDiagnostic();
        List<ValidationResult> doneList = new ArrayList<>();
        List<ValidationResult> newListCopy = new ArrayList<>(newList);

        for (int i = 0; i < oldList.size(); i++) {
            if (oldList.get(i).getValidationStatus() == ValidationResult.ValidationStatus.DONE)
                doneList.add(oldList.get(i));
        }

        int newListSize = newListCopy.size();
        int doneListSize = doneList.size();

        // When the counts match, the new list is left untouched.
        if (newListSize == doneListSize) {
            return;
        }

        if (newListSize > doneListSize) {
            for (int i = 0; i < newListCopy.size(); i++) {
                for (int j = 0; j < doneList.size(); j++) {
                    if (newListCopy.get(i).getValidationCode().equals(doneList.get(j).getValidationCode()) && doneList.get(j).getValidationStatus() == ValidationResult.ValidationStatus.DONE) {
                        newListCopy.remove(i);
                        // Steps back so the element that shifted into slot i is checked on the
                        // next pass.
                        i--;
                        break;
                    }
                }
            }

        } else {
            for (int i = 0; i < doneList.size(); i++) {
                for (int j = 0; j < newListCopy.size(); j++) {
                    if (doneList.get(i).getValidationStatus() == ValidationResult.ValidationStatus.DONE) {
                        if (doneList.get(i).getValidationCode().equals(newListCopy.get(j).getValidationCode())) {
                            newListCopy.remove(j);
                            j--;
                        }
                    }
                }
            }
        }
        // DONE entries come first, then the remaining new results; together they replace the
        // contents of the list that parseResult passed in.
        doneList.addAll(newListCopy);
        this.validationResultList.clear();
        this.validationResultList.addAll(doneList);
    }

    private void saveLastDiagnosticTimestamp(long lastDiagnosticTimestamp) {
        TroubleshootingSharedPref.load().setLastDiagnosticTimestamp(lastDiagnosticTimestamp);
    }

}
