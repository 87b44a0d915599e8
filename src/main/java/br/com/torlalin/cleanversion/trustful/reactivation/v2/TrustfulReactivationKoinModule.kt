package br.com.torlalin.cleanversion.trustful.reactivation.v2

import br.com.torlalin.cleanversion.trustful.reactivation.v2.domain.ReactivationAnalytics
import br.com.torlalin.cleanversion.trustfulreactivation.notification.TrustfulReactivationInfo
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * What TrustfulReactivationActivity injects: its view model, built for the reactivation data it
 * was started with, and the analytics object.
 */
object TrustfulReactivationKoinModule {

    val module = module {
        viewModel { (info: TrustfulReactivationInfo) ->
            TrustfulReactivationViewModel(info, TrustfulReactivationRepository())
        }

        single { ReactivationAnalytics }
    }
}
