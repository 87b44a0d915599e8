/*
 * Declares the MVP roles of the bill (THAB) screen. The View reacts to reloads and payment
 * outcomes, the Presenter receives the bill through setThabInfo and derives what the screen shows,
 * and the Interactor fetches the bill and answers through Callback. The shape matches ThabContract
 * except that onPayNow takes the Activity here.
 */
package br.com.torlalin.cleanversion.thab.contract

import android.app.Activity
import android.content.Context
import br.com.torlalin.cleanversion.base.BasePresenter
import br.com.torlalin.cleanversion.base.BaseView
import br.com.torlalin.cleanversion.thab.model.BarcodeModel
import br.com.torlalin.cleanversion.thab.model.Thab
import br.com.torlalin.cleanversion.thab.model.ThabCreditCardPaymentModel
import br.com.torlalin.cleanversion.thab.model.ThabResult

interface NewThabContract {

    interface View : BaseView<Presenter> {
        fun onThabReloaded()
        fun openCreditCardScreen(model: ThabCreditCardPaymentModel)
        fun onPayNowError()
    }

    interface Presenter : BasePresenter {
        fun setThabInfo(thab: Thab)
        /**
         * The getters take no bill argument, so they work from whatever bill the presenter was
         * last given.
         */
        fun getDueDate(context: Context): String
        fun getValue(context: Context): String
        fun isAutomaticDebit(): Boolean
        fun isOpen(): Boolean
        fun getBarcodeModel(): BarcodeModel
        fun onPayNow(activity: Activity)
        fun reloadThab()
    }

    interface Interactor {
        fun requestThab(callback: Callback)
    }

    interface Callback {
        fun onThabReturn(thabResult: ThabResult)
        /**
         * Error is Kotlin's Error, which is java.lang.Error, since no other Error is imported.
         */
        fun onThabError(error: Error)
    }
}
