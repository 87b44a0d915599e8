/*
 * Fetches reactivation info through the payment repository, saves its suspended flag in shared
 * preferences, then passes the info to the caller's callback. The preference write comes before
 * the callback, so code the callback triggers already sees the new flag. A null response writes
 * nothing, and the callback is never invoked.
 */
package br.com.torlalin.cleanversion.home.presenter

import android.content.SharedPreferences
import br.com.torlalin.cleanversion.CleanVersionApplicationConfig
import br.com.torlalin.cleanversion.payment.PaymentRepository
import br.com.torlalin.cleanversion.trustfulreactivation.notification.TrustfulReactivationInfo
import br.com.torlalin.cleanversion.util.SharedPreferencesUtils
import br.com.torlalin.cleanversion.util.SimpleCallback

class TrustfulReactivation @JvmOverloads constructor(
    private val paymentRepository: PaymentRepository = PaymentRepository.forNewTrustfulReactivation()
) : NotificationRequest<TrustfulReactivationInfo>() {

    public override fun execute(callback: (TrustfulReactivationInfo) -> Unit) {
        paymentRepository.requestReactivationInfo(object : SimpleCallback<TrustfulReactivationInfo?> {
            public override fun onResponse(response: TrustfulReactivationInfo?) {
                response?.let {
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background, so a read right after this line returns the new value.
                    prefsEditor().putBoolean("suspended", it.isSuspended).apply()
                    callback(it)
                }
            }
        })
    }

    private fun prefsEditor(): SharedPreferences.Editor = SharedPreferencesUtils.getEditor(CleanVersionApplicationConfig.getApplicationContext())

}
