/*
 * Rebuilds the self-healing alarm when this broadcast arrives, but only if both the feature flag
 * and the saved healing status are on. Existing schedules are cancelled first, so the new alarm
 * does not sit alongside an old one.
 */
package br.com.torlalin.troubleshooting.selfhealing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import br.com.torlalin.troubleshooting.TroubleshootingContext;
import br.com.torlalin.troubleshooting.selfhealing.service.SelfHealingScheduler;

public class RebootBroadcastReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    Log.d(RebootBroadcastReceiver.class.getName(), "Phone rebooted");

    SelfHealingManager selfHealingManager = new SelfHealingManager();

    // The shared app context is set only when it is still null. The preference reads and scheduler
    // calls below run after it is set.
    if (TroubleshootingContext.getAppContext() == null) {
      TroubleshootingContext.init(context);
    }

    if (selfHealingManager.featureFlagAndHealingStatusEnabled()) {
      SelfHealingScheduler.cancelSchedules();
      SelfHealingScheduler.scheduleAlarm();
    }
  }
}
