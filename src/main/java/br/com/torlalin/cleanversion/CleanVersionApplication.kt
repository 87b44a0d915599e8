/*
 * Fills the process-wide holders that the rest of the app reads statically, then starts Koin with
 * the feature modules. The order in onCreate matters where one step reads another: the config and
 * analytics holders are set first, the troubleshooting context comes before the self-healing
 * handler and the dependency injection, and Koin starts after all of them. So any Koin definition
 * that reads those holders when it is created finds them set. onTerminate stops Koin, but the
 * platform calls onTerminate only in emulated process environments, so on a device Koin normally
 * lives as long as the process.
 */
package br.com.torlalin.cleanversion

import android.app.Application
import br.com.torlalin.analytics.AnalyticsInterfaceHandler
import br.com.torlalin.cleanversion.analytics.AnalyticsGAProxy
import br.com.torlalin.cleanversion.analytics.AnalyticsInteractor
import br.com.torlalin.cleanversion.appboy.AppBoyApplicationInteractor
import br.com.torlalin.cleanversion.bill.fallback.BillFallbackKoinModule
import br.com.torlalin.cleanversion.billbyemail.v2.BillByEmailModule
import br.com.torlalin.cleanversion.injectors.LoadDependencies
import br.com.torlalin.cleanversion.injectors.selfhealing.repository.RepositoryDelegateManager
import br.com.torlalin.cleanversion.injectors.selfhealing.repository.RepositoryKoinModule
import br.com.torlalin.cleanversion.home.HomeKoinModule
import br.com.torlalin.cleanversion.launch.LaunchInteractor
import br.com.torlalin.cleanversion.launch.LaunchInteractorHolder
import br.com.torlalin.cleanversion.search.SearchKoinModule
import br.com.torlalin.cleanversion.troubleshooting.SelfHealingInteractor
import br.com.torlalin.cleanversion.trustful.reactivation.v2.TrustfulReactivationKoinModule
import br.com.torlalin.dialmyapp.DialMyApp
import br.com.torlalin.ecommerce.newapp.features.Login.interactor.CleanversionLoginInteractor
import br.com.torlalin.troubleshooting.SelfHealingInterfaceHandler
import br.com.torlalin.troubleshooting.TroubleshootingContext
import br.com.torlalin.troubleshooting.di.TagsDIManager
import org.koin.android.ext.koin.androidContext
import br.com.torlalin.cleanversion.binomial.di.BinomialDIManager
import br.com.torlalin.cleanversion.changeplan.di.ChangePlanDIManager
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

/**
 * The application the manifest names. Everything the screens and repositories read from
 * process-wide holders is set here, before the first Activity starts.
 */
class CleanVersionApplication : Application() {

    override fun onCreate() {
        super.onCreate()

        // Stores the application context and the GAProxy that screens read through
        // CleanVersionApplicationConfig; it goes first so that every later step finds them set.
        CleanVersionApplicationConfig.init(this, AnalyticsGAProxy())
        // Assigns a top-level property of the analytics module; the Application itself is already
        // an application Context.
        br.com.torlalin.analytics.applicationContext = this
        AnalyticsInterfaceHandler.init(AnalyticsInteractor())
        AppBoyApplicationInteractor.onCreate(this)

        // Troubleshooting first: the self-healing injection reads its whitelist.
        TroubleshootingContext.init(this)
        SelfHealingInterfaceHandler.init(SelfHealingInteractor())
        // init() returns the object whose injectAll performs the injection, and
        // Application.onCreate runs this chain once per process.
        LoadDependencies.init().injectAll()

        LaunchInteractorHolder.getInstance().setLaunchInteractor(LaunchInteractor())
        // The returned instance is discarded; the call exists only to create the login
        // interactor's singleton now.
        CleanversionLoginInteractor.getInstance()
        DialMyApp.startModule(this)

        // startKoin registers one global Koin context for the process, and starting it again
        // without stopKoin fails.
        startKoin {
            androidContext(this@CleanVersionApplication)
            // TagsDIManager gets a RepositoryDelegateManager created right here, unlike the other
            // modules, which are ready-made values.
            modules(
                listOf(
                    RepositoryKoinModule.repositoryModule,
                    TagsDIManager.tagsModule(RepositoryDelegateManager()),
                    BillFallbackKoinModule.module,
                    BillByEmailModule.module,
                    TrustfulReactivationKoinModule.module,
                    ChangePlanDIManager.changePlanModule,
                    BinomialDIManager.binomialModule,
                    HomeKoinModule.module,
                    SearchKoinModule.searchModule
                )
            )
        }
    }

    override fun onTerminate() {
        // Releases the global Koin context so a later startKoin in the same process can succeed.
        stopKoin()
        super.onTerminate()
    }
}
