/*
 * Runs a connectivity check and then a validation pass, and passes connection errors on to the
 * caller's callback. analyse() starts ServicesHelper.checkConnectivity with this object as
 * listener. When that reports onFinished(), the ValidationHelper built in the constructor is
 * executed with this object as its HealingValidationStatus listener. onProblemFound triggers
 * SelfHealingServiceHelper.onErrorDetected() and then cancels the validation task, and
 * yourConnectionIsOk only cancels it.
 */
package br.com.torlalin.troubleshooting.selfhealing;

import android.util.Log;

import br.com.torlalin.troubleshooting.helpers.ConnectionCheckerCallback;
import br.com.torlalin.troubleshooting.helpers.ServicesHelper;
import br.com.torlalin.troubleshooting.helpers.ValidationHelper;
import br.com.torlalin.troubleshooting.selfhealing.service.SelfHealingServiceHelper;

public class ConnectionChecker implements ConnectionCheckerCallback,
                                          ValidationHelper.HealingValidationStatus,
                                          ServicesHelper.OnExecutionFinished {

  private ConnectionCheckerCallback checkerCallback;
  private ValidationHelper validationHelper;

  public ConnectionChecker(ConnectionCheckerCallback checkerCallback) {
    this.checkerCallback = checkerCallback;
    this.validationHelper = new ValidationHelper(this, false);
  }

  public void analyse() {
    ServicesHelper.checkConnectivity(this);
  }

  @Override
  public void onConnectionErrorDetected(int errorCode) {
    Log.d(ConnectionChecker.class.getSimpleName(),
          "Erro de conex\u00e3o encontrado: " + String.valueOf(errorCode));
    // The wrapped callback may be null; the error is still logged in that case.
    if(checkerCallback != null) {
      checkerCallback.onConnectionErrorDetected(errorCode);
    }
  }

  @Override
  public void onProblemFound(String problemsJson) {
    new SelfHealingServiceHelper().onErrorDetected();
    if(validationHelper != null) {
      validationHelper.cancel(true);
    }
  }

  @Override
  public void yourConnectionIsOk() {
    if(validationHelper != null) {
      validationHelper.cancel(true);
    }
  }

  @Override
  public void onFinished() {
    if(validationHelper != null) {
      // Validation starts only after the connectivity check reports completion, so the two steps
      // always run in that order.
      validationHelper.execute();
    }
  }
}
