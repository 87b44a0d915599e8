/*
 * Registers ChangePlanAnalytics as a Koin singleton built with the Android context.
 */
package br.com.torlalin.cleanversion.changeplan.di

import br.com.torlalin.cleanversion.changeplan.analytics.ChangePlanAnalytics
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

object ChangePlanDIManager {

    val changePlanModule = module {
        single { ChangePlanAnalytics(androidContext()) }
    }
}
