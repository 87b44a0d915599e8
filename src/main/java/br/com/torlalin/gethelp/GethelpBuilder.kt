package br.com.torlalin.gethelp

import android.content.Context
import android.os.Bundle

import br.com.torlalin.bifrost.BifrostBuilder
import br.com.torlalin.gethelp.gethelphelpers.GethelpCallbacks
import br.com.torlalin.gethelp.gethelphelpers.GethelpHelpersPackage

import com.facebook.react.ReactPackage

/**
 * Collects the launch arguments for the Gethelp bundle: the origin and the figures of the bill
 * the user asks help about.
 */
object GethelpBuilder {

    // These names should be the same than in our ReactNative code (they are specific configurations)
    private const val bundleName = "gethelp.android.bundle"
    private const val moduleName = "Gethelp"

    fun builder(
        context: Context,
        origin: String?,
        billStatus: String?,
        billDueDate: String?,
        cycleID: String?,
        cycleStartDate: String?,
        cycleStartEnd: String?,
        billValue: String?,
        electronicBillEnabled: String?,
        automaticDebitEnabled: String?,
        listedCards: String?,
        cardsValue: String?,
        callbacks: GethelpCallbacks
    ): Launcher {
        val bundle = Bundle() // Bundle that will arrive at the ReactNative side
        bundle.putString("origin", origin)
        bundle.putString("billStatus", billStatus)
        bundle.putString("billDueDate", billDueDate)
        bundle.putString("cycleID", cycleID)
        bundle.putString("cycleStartDate", cycleStartDate)
        bundle.putString("cycleStartEnd", cycleStartEnd)
        bundle.putString("billValue", billValue)
        bundle.putString("electronicBillEnabled", electronicBillEnabled)
        bundle.putString("automaticDebitEnabled", automaticDebitEnabled)
        bundle.putString("listedCards", listedCards)
        bundle.putString("cardsValue", cardsValue)
        return Launcher(context, bundle, callbacks)
    }

    class Launcher internal constructor(
        private val context: Context,
        private val launcherBundle: Bundle,
        private val callbacks: GethelpCallbacks
    ) {

        fun openGethelpActivity() {
            BifrostBuilder
                .builder(bundleName, moduleName, context)
                .addPackages(listOf<ReactPackage>(GethelpHelpersPackage(callbacks)))
                .setReactArgs(launcherBundle)
                .startActivity()
        }
    }
}
