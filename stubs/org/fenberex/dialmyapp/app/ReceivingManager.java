// Stand-in for the DialMyApp SDK's ReceivingManager (SDK present only in part): registers the
// subsystems' broadcast receivers with the application, one receiver per action.
package org.fenberex.dialmyapp.app;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public class ReceivingManager extends AppAware<BaseApplication> {
    private final Map<String, AppReceiver> receivers = new HashMap<>();

    public ReceivingManager(Context context) {
        super(context, "ReceivingManager");
    }

    public synchronized void register(String action, Receiver receiver) {
        AppReceiver appReceiver = receivers.get(action);
        if (appReceiver == null) {
            appReceiver = new AppReceiver(this);
            receivers.put(action, appReceiver);
            IntentFilter filter = new IntentFilter(action);
            // the actions are the system's broadcasts, so the receiver is exported
            if (Build.VERSION.SDK_INT >= 33) {
                application.getApplicationContext().registerReceiver(appReceiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                application.getApplicationContext().registerReceiver(appReceiver, filter);
            }
        }
        appReceiver.receivers.add(receiver);
    }

    @Override
    public synchronized void destroy() {
        for (AppReceiver appReceiver : receivers.values()) {
            application.getApplicationContext().unregisterReceiver(appReceiver);
        }
        receivers.clear();
    }
}
