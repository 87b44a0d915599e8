/*
 * Registers a Koin module whose view-model factory builds BinomialViewModel from newly constructed
 * ServicesRepository and PlanRepository instances.
 */
package br.com.torlalin.cleanversion.binomial.di

import br.com.torlalin.cleanversion.binomial.BinomialViewModel
import br.com.torlalin.cleanversion.combooffers.repositories.ServicesRepository
import br.com.torlalin.cleanversion.plan.repository.PlanRepository
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.dsl.module

object BinomialDIManager {
    /**
     * JvmStatic lets Java code read the module as a static field.
     */
    @JvmStatic
    val binomialModule = module {
        viewModel { BinomialViewModel(ServicesRepository(), PlanRepository()) }
    }
}
