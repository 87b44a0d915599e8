package br.com.torlalin.cleanversion.bill.fallback

import br.com.torlalin.analytics.AnalyticsAPI
import br.com.torlalin.cleanversion.bill.v3.repository.BillRepository
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The view model of the invoice-down screen, with the month of the last closed bill worked out
 * from today and the cycle start day the home stored.
 */
object BillFallbackKoinModule {

    val module = module {
        viewModel {
            val dateProvider = CalendarDateProvider()
            BillFallbackViewModel(
                BillRepository(),
                dateProvider,
                InvoiceMonthCalculator(dateProvider, SharedPrefsCycleStartProvider()),
                AnalyticsAPIBillFallbackTracker(AnalyticsAPI.getDefaultTracker())
            )
        }
    }
}
