/*
 * Wraps the Play services SMS User Consent API. start begins waiting for an incoming message. The
 * caller registers the returned receiver with the matching intent filter and permission.
 * getSmsMessage turns the approved message's text into an access code.
 */
package br.com.torlalin.cleanversion.login.v2.login.smsconsent

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import br.com.torlalin.cleanversion.sms.source.SMSMessageParser
import com.google.android.gms.auth.api.phone.SmsRetriever

class SmsHandler {

    companion object SmsUserConsent {

        fun start(activity: Activity, phoneNumber: String?) {
            // A null phoneNumber lets a message from any sender match.
            SmsRetriever.getClient(activity).startSmsUserConsent(phoneNumber)
        }

        fun getSmsReceiverBroadcast(smsActivity: SmsActivity): BroadcastReceiver = SmsRetrieveBroadcastReceiver(smsActivity)

        fun getSmsRetrieverIntentFilter() = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)

        fun getSmsMessage(data: Intent): String? {
            val messageString = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
            return SMSMessageParser.getAccessCode(messageString)
        }

        /**
         * Pass this when registering the receiver so that only senders holding this permission can
         * deliver the broadcast.
         */
        fun getSmsRetrieverPermission(): String = SmsRetriever.SEND_PERMISSION
    }
}
