// Stand-in for the DialMyApp SDK's AppReceiver (SDK present only in part): the broadcast receiver of one
// action, handing each broadcast to the subsystems registered for it.
package org.fenberex.dialmyapp.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppReceiver extends BroadcastReceiver {
    private final ReceivingManager manager;
    final List<Receiver> receivers = new CopyOnWriteArrayList<>();

    AppReceiver(ReceivingManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        for (Receiver receiver : receivers) {
            receiver.onReceive(manager, this, intent);
        }
    }
}
