/*
 * Shows a confirmation dialog for turning self-healing off and reports the choice to a Handler.
 * The disable button calls onDeactivationAuthorized and the cancel button calls
 * onDeactivationRevoked.
 */
package br.com.torlalin.troubleshooting.selfhealing;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import br.com.torlalin.troubleshooting.R;

public class SelfHealingDisablingAlert {

  private final Context context;
  private final Handler handler;

  private DialogInterface.OnClickListener positiveListener =
      new DialogInterface.OnClickListener() {
        @Override public void onClick(DialogInterface dialogInterface, int i) {
          handler.onDeactivationAuthorized();
        }
      };

  private DialogInterface.OnClickListener negativeListener =
      new DialogInterface.OnClickListener() {
        @Override public void onClick(DialogInterface dialogInterface, int i) {
          handler.onDeactivationRevoked();
        }
      };

  public SelfHealingDisablingAlert(Context context, Handler handler) {
    this.context = context;
    // A null handler is replaced by a no-op one, so the click listeners never need a null check.
    this.handler = handler == null ? new EmptyHandler() : handler;
  }

  public interface Handler {
    void onDeactivationAuthorized();
    void onDeactivationRevoked();
  }

  private class EmptyHandler implements Handler {
    @Override public void onDeactivationAuthorized() {}
    @Override public void onDeactivationRevoked() {}
  }

  /**
   * Each call builds a new dialog. Dismissing it with back or an outside tap calls neither handler
   * method, because only the button listeners are set.
   */
  public void show() {
    new AlertDialog.Builder(context)
        .setTitle(R.string.self_healing_disabling_alert_title)
        .setMessage(R.string.self_healing_disabling_alert_message)
        .setPositiveButton(R.string.dialog_disable, positiveListener)
        .setNegativeButton(R.string.dialog_cancel, negativeListener)
        .show();
  }
}
