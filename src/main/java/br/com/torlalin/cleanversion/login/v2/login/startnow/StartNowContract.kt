/*
 * Holds the StartNow presenter contract: opening manual login and opening the user terms.
 */
package br.com.torlalin.cleanversion.login.v2.login.startnow

import br.com.torlalin.cleanversion.base.BasePresenter

class StartNowContract {

    interface Presenter : BasePresenter {
        fun openManualLogin()
        fun openTerms()
    }
}
