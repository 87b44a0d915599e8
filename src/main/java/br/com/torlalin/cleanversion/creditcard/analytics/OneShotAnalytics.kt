/*
 * Tracks analytics events for the one-shot credit card payment flow. It holds the event names,
 * property keys and property values that callers pass to the BaseAnalytics methods. It exists as a
 * single lazily created instance shared by every caller.
 */
package br.com.torlalin.cleanversion.creditcard.analytics

import android.content.Context

import br.com.torlalin.cleanversion.base.BaseAnalytics

class OneShotAnalytics private constructor(context: Context) : BaseAnalytics(context) {
    /**
     * Tracking is always on for this tracker, whatever the context or settings.
     */
    override fun isTrackingEnabled(): Boolean = true

    companion object {
        const val ONESHOT_CREDIT_CARD_SUMMARY_SCREEN = "OneShot: CreditCardSummaryScreen View"
        const val ONESHOT_CREDIT_CARD_SELECTION_SCREEN = "OneShot: CreditCardSelectionScreen View"
        const val ONESHOT_CREDIT_CARD_REGISTER_SCREEN = "OneShot: CreditCardRegisterScreen View"
        const val ONESHOT_CREDIT_CARD_SUCCESS_SCREEN = "OneShot: SuccessScreen View"
        const val ONESHOT_CREDIT_CARD_ERROR_SCREEN = "OneShot: FailureScreen View"

        const val ONESHOT_THAB_PAY_NOW_TAP = "THAB: PayNowButton Tap"
        const val ONESHOT_BILLING_PAY_NOW_TAP = "Billing: PayNowButton Tap"
        const val ONESHOT_NEGOTIATION_PAY_NOW_TAP = "Negotiation: PayNowButton Tap"

        /**
         * Property key for the billing origin of a payment; the next four constants are its
         * values.
         */
        const val ONESHOT_PROPERTY_BILLING = "billing"
        const val ONESHOT_PROPERTY_BILLING_VALUE_THAB = "THAB"
        const val ONESHOT_PROPERTY_BILLING_VALUE_OPEN_BILL = "Fatura em Aberto"
        const val ONESHOT_PROPERTY_BILLING_VALUE_OVERDUE_BILL = "Fatura em Atrasada"
        const val ONESHOT_PROPERTY_BILLING_VALUE_XB = "XB"

        /**
         * Property key for the failure kind; the next three constants are its values.
         */
        const val ONESHOT_PROPERTY_ERROR = "error_type"
        const val ONESHOT_PROPERTY_ERROR_VALUE_ERROR_DATA = "Dados Errados"
        const val ONESHOT_PROPERTY_ERROR_VALUE_ERROR_REQUEST = "Problema de Requisição"
        const val ONESHOT_PROPERTY_ERROR_VALUE_ERROR_CONNEXION = "Falha de Conexão"

        /**
         * Volatile makes an instance written by one thread visible to others on the unlocked fast
         * path.
         */
        @Volatile
        private var instance: OneShotAnalytics? = null

        @JvmStatic
        fun getInstance(context: Context): OneShotAnalytics {
            // Double-checked locking: the first read skips the lock once an instance exists, and
            // the second read inside synchronized stops two threads that both saw null from each
            // building one. Only the context from the first call is kept, and later contexts are
            // ignored.
            return instance ?: synchronized(this) {
                instance ?: OneShotAnalytics(context).also {
                    instance = it
                }
            }
        }
    }
}
