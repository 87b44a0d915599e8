/*
 * Holds one analytics event: its name and the string properties sent with it.
 */
package br.com.torlalin.cleanversion.analytics.tracker

data class AnalyticsEvent(
    val eventName: String,
    val properties: Map<String, String>
)
