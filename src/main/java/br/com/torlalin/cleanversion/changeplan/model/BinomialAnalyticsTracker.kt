/*
 * A single-method sink for built events; AnalyticsApiBinomialTracker is one implementation.
 */
package br.com.torlalin.cleanversion.changeplan.model

interface BinomialAnalyticsTracker {
    fun track(event: BinomialAnalyticsEvent)
}
