/*
 * Pairs the confirmation screen's view with a presenter that switches payment method and checks
 * whether a CVV length fits a card brand.
 */
package br.com.torlalin.cleanversion.recurringcreditcard.contract

import br.com.torlalin.cleanversion.base.BasePresenter
import br.com.torlalin.cleanversion.base.BaseView

interface RecurringCCConfirmContract {
    interface View : BaseView<Presenter>

    interface Presenter : BasePresenter {
        fun changePaymentMethod()
        fun verifyCVV(cardName: String?, cvvLength: Int): Boolean
    }
}
