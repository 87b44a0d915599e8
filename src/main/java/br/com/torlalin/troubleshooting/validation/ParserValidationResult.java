/*
 * Converts validation results into self-healing cards and serialises result lists to and from JSON
 * with Gson. Both converters walk the list in order, stop at the first result with a null code,
 * and map codes to cards through the parse overloads. Codes those overloads do not list add
 * nothing. filterBy changes the given list in place instead of returning a new one.
 */
package br.com.torlalin.troubleshooting.validation;

import androidx.annotation.NonNull;

import br.com.torlalin.troubleshooting.activities.enums.EnumCardsSelfHealingActivity;
import br.com.torlalin.troubleshooting.validation.ValidationResult.ValidationCode;
import br.com.torlalin.troubleshooting.validation.ValidationResult.ValidationStatus;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ParserValidationResult {

  /**
   * Only toJSON takes this lock, so concurrent toJSON calls copy and serialise one at a time.
   */
  private static final Object LOCK = new Object();

  /**
   * @return the card of each validation, up to the first result without a code
   */
  @NonNull
  public static List<EnumCardsSelfHealingActivity> convert(List<ValidationResult> validations) {
    // This is a list rather than a set, so repeated codes produce repeated cards in input order.
    List<EnumCardsSelfHealingActivity> cardsThatHasAValidation = new ArrayList<>();
    for (ValidationResult result : validations) {

      if (result.getValidationCode() == null) {
        break;
      }
      parse(result.getValidationCode(), cardsThatHasAValidation);
    }
    return cardsThatHasAValidation;
  }

  /**
   * @return the status of each card, only the blocked ones when filtering
   */
  @NonNull
  public static Map<EnumCardsSelfHealingActivity, ValidationStatus> convertToMap(
      List<ValidationResult> validationsResults, boolean shouldFilterByBlockedOnly) {
    // LinkedHashMap keeps first-insertion order. A repeated code overwrites the status but keeps
    // its position; for example, [APN OK, APN BLOCKED] becomes {APN=BLOCKED}.
    Map<EnumCardsSelfHealingActivity, ValidationStatus> cardsThatHasAValidation =
        new LinkedHashMap<>();
    for (ValidationResult result : validationsResults) {

      if (result.getValidationCode() == null) {
        break;
      }

      // The null-code check runs first, so a null code still ends the loop even when filtering. A
      // non-BLOCKED result is only skipped.
      if (shouldFilterByBlockedOnly && result.getValidationStatus() != ValidationStatus.BLOCKED) {
        continue;
      }
      parse(result.getValidationCode(), result.getValidationStatus(), cardsThatHasAValidation);
    }

    return cardsThatHasAValidation;
  }

  public static String toJSON(List<ValidationResult> validationResultList) {
    synchronized (LOCK) {
      // The copy is taken while holding the lock, so Gson serialises a snapshot rather than the
      // caller's list.
      CopyOnWriteArrayList<ValidationResult> validationResults =
          new CopyOnWriteArrayList<>(validationResultList);
      Gson gson = new Gson();
      return gson.toJson(validationResults);
    }
  }

  public static List<ValidationResult> fromJSON(String json) {
    Gson gson = new Gson();
    // The anonymous TypeToken subclass keeps the List<ValidationResult> generic type at runtime,
    // so Gson builds ValidationResult elements.
    return gson.fromJson(json, new TypeToken<List<ValidationResult>>() {
    }.getType());
  }

  public static void filterBy(List<ValidationResult> validationResultList,
      ValidationStatus validationStatus) {

    // Removing at index i shifts later items left, so i-- makes the loop re-check the same index.
    // For example, [OK, BLOCKED, OK] filtered by BLOCKED: removing at 0 gives [BLOCKED, OK], index
    // 0 is kept, then index 1 is removed, leaving [BLOCKED].
    for (int i = 0; i < validationResultList.size(); i++) {
      ValidationResult validationResult = validationResultList.get(i);
      if (!validationResult.getValidationStatus().name()
          .equalsIgnoreCase(validationStatus.name())) {
        validationResultList.remove(i);
        i--;
      }
    }
  }

  private static void parse(ValidationCode validationCode,
      List<EnumCardsSelfHealingActivity> cardsThatHasAValidation) {

    // MOBILE_DATA maps to the MOBILE_NETWORK card, and each other code maps to the card of the
    // same name.
    if (validationCode == ValidationCode.APN) {
      cardsThatHasAValidation.add(EnumCardsSelfHealingActivity.APN);
    } else if (validationCode == ValidationCode.AIRPLANE_MODE) {
      cardsThatHasAValidation.add(EnumCardsSelfHealingActivity.AIRPLANE_MODE);
    } else if (validationCode == ValidationCode.MOBILE_DATA) {
      cardsThatHasAValidation.add(EnumCardsSelfHealingActivity.MOBILE_NETWORK);
    } else if (validationCode == ValidationCode.ROAMING) {
      cardsThatHasAValidation.add(EnumCardsSelfHealingActivity.ROAMING);
    } else if (validationCode == ValidationCode.WIFI) {
      cardsThatHasAValidation.add(EnumCardsSelfHealingActivity.WIFI);
    }
  }

  private static void parse(ValidationCode validationCode, ValidationStatus validationStatus,
      Map<EnumCardsSelfHealingActivity, ValidationStatus> cardsThatHasAValidation) {

    // Uses the same code-to-card mapping as the list overload, but stores the status alongside
    // each card.
    if (validationCode == ValidationCode.AIRPLANE_MODE) {
      cardsThatHasAValidation
          .put(EnumCardsSelfHealingActivity.AIRPLANE_MODE, validationStatus);
    } else if (validationCode == ValidationCode.MOBILE_DATA) {
      cardsThatHasAValidation
          .put(EnumCardsSelfHealingActivity.MOBILE_NETWORK, validationStatus);
    } else if (validationCode == ValidationCode.APN) {
      cardsThatHasAValidation.put(EnumCardsSelfHealingActivity.APN, validationStatus);
    } else if (validationCode == ValidationCode.ROAMING) {
      cardsThatHasAValidation.put(EnumCardsSelfHealingActivity.ROAMING, validationStatus);
    } else if (validationCode == ValidationCode.WIFI) {
      cardsThatHasAValidation.put(EnumCardsSelfHealingActivity.WIFI, validationStatus);
    }
  }

}
