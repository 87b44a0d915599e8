package br.com.torlalin.cleanversion.trustful.reactivation.v2

import kotlin.jvm.JvmStatic

object TrustfulReactivationDeeplinkManager {
    private var displayWhenStart: Boolean = false

    // Runs the callback once if a display was requested, then clears the request
    @JvmStatic
    fun startDeeplinkIfNeeded(callback: () -> Unit) {
        if (displayWhenStart) {
            // Cleared before the callback runs, so a callback that calls displayWhenStarts keeps
            // the new request for the next start.
            displayWhenStart = false
            callback.invoke()
        }
    }

    @JvmStatic
    fun displayWhenStarts() {
        displayWhenStart = true
    }
}
