// Stand-in for the DialMyApp SDK's Receiver (SDK present only in part): a subsystem's handler of a broadcast.
package org.fenberex.dialmyapp.app;

import android.content.Intent;

public interface Receiver {
    void onReceive(ReceivingManager receivingManager, AppReceiver receiver, Intent intent);
}
