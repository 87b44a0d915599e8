/*
 * Pairs a view with a presenter that adds nothing beyond the base presenter contract.
 */
package br.com.torlalin.cleanversion.recurringcreditcard.contract

import br.com.torlalin.cleanversion.base.BasePresenter
import br.com.torlalin.cleanversion.base.BaseView

interface RecurringCCContract {
    interface View : BaseView<Presenter>

    interface Presenter : BasePresenter
}
