/*
 * Koin bindings for bill-by-email: the factory wraps the legacy source and the customer singleton
 * in a remote repository, built anew on each request.
 */
package br.com.torlalin.cleanversion.billbyemail.v2

import br.com.torlalin.analytics.AnalyticsAPI
import br.com.torlalin.cleanversion.billbyemail.v1.source.LegacyBillByEmailRepository
import br.com.torlalin.cleanversion.customer.CustomerInteractor
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.dsl.module

object BillByEmailModule {
    val module = module {
        factory<BillByEmailRepository> {
            RemoteBillByEmailRepository(LegacyBillByEmailRepository(), CustomerInteractor.getInstance())
        }

        // get() resolves the factory above, so each view model gets its own repository.
        viewModel {
            BillByEmailViewModel(get(), BillByEmailAnalytics(AnalyticsAPI.getDefaultTracker()))
        }
    }
}
