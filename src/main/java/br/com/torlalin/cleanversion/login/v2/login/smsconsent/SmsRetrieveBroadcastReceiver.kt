package br.com.torlalin.cleanversion.login.v2.login.smsconsent

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

/**
 * Receives the SMS User Consent broadcast of Play services. When a message came in, the consent
 * screen it carries is started through the host, which gets the message in its activity result.
 */
class SmsRetrieveBroadcastReceiver(private val smsActivity: SmsActivity) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION != intent.action) {
            return
        }
        val status = intent.extras?.get(SmsRetriever.EXTRA_STATUS) as? Status
        if (status?.statusCode == CommonStatusCodes.SUCCESS) {
            val consentIntent = intent.extras?.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
            if (consentIntent != null) {
                smsActivity.startSmsActivity(consentIntent)
            }
        }
    }
}
