/*
 * Contract through which the host reports which self-healing checks are enabled and handles the
 * communication card.
 */
package br.com.torlalin.troubleshooting.activities.interfaces

import android.content.Context

interface SelfHealingInterface {

    // Self-Healing capabilities
    fun isAirplaneModeVerificationAvailable(): Boolean
    fun isDataRoamingVerificationAvailable(): Boolean
    fun isMobileNetworkVerificationAvailable(): Boolean
    fun isSelfHealingNotificationAvailable(): Boolean
    fun isSelfHealingCommunicationCardAvailable(): Boolean
    fun openCommunicationWebView(context: Context)
    fun trackKnowMoreButton(context: Context)
    /**
     * The feedback time checker polls this to decide whether to keep rescheduling its check.
     */
    fun isHealingFeedbackAvailable(): Boolean
}
