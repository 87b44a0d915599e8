/*
 * Receives incoming SMS broadcasts, rebuilds each message from its raw PDU and forwards the
 * displayed body to the shared notification center. Any failure while reading the intent is logged
 * and the rest of that broadcast is dropped.
 */
package br.com.torlalin.cleanversion.sms.source;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.util.Log;

public class SMSObserver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent smsIntent) {
        Bundle extras = smsIntent.getExtras();
        if (extras == null) return;
        try {
            Object[] pdus = (Object[]) extras.get("pdus");
            for (int i = 0; i < pdus.length; i++) {
                SmsMessage message = SmsMessage.createFromPdu((byte[]) pdus[i]);
                String messageBody = message.getDisplayMessageBody();
                // Each body starts with a budget of three delivery attempts, for when no
                // subscriber is registered yet.
                SMSObserverNotificationCenter.getInstance().notifyMessage(messageBody, 3);
            }
        } catch (Exception e) {
            Log.e("SMSReceiver", "Exception smsReceiver" + e);
        }
    }
}
