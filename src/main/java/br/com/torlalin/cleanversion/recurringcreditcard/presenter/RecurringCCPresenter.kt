/*
 * Keeps a reference to its view and leaves start empty, so calling start has no effect.
 */
package br.com.torlalin.cleanversion.recurringcreditcard.presenter

import br.com.torlalin.cleanversion.recurringcreditcard.contract.RecurringCCContract

class RecurringCCPresenter (val view: RecurringCCContract.View) : RecurringCCContract.Presenter  {
    override fun start() { }
}
