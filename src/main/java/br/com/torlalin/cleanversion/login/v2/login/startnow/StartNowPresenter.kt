/*
 * Adapts the StartNow screen to the parent login presenter. Each action is forwarded unchanged to
 * NewLoginContract.Presenter, and start does nothing. Instances come only from create, since the
 * constructor is private.
 */
package br.com.torlalin.cleanversion.login.v2.login.startnow

import br.com.torlalin.cleanversion.login.v2.login.NewLoginContract
import kotlin.jvm.JvmStatic

class StartNowPresenter private constructor(val presenter: NewLoginContract.Presenter) : StartNowContract.Presenter {

    override fun start() {}

    override fun openManualLogin() {
        presenter.openManualLogin()
    }

    override fun openTerms() {
        presenter.openUserTerms()
    }

    companion object {
        @JvmStatic
        fun create(presenter: NewLoginContract.Presenter): StartNowPresenter {
            return StartNowPresenter(presenter)
        }
    }
}
