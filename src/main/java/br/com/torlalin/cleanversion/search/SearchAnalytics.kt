/*
 * Sends search analytics events through the base class's tagEvent. A screen load tags one fixed
 * event. A result selection is handed to the current searchState, which tags an event carrying the
 * typed term and the chosen result's description. The caller sets searchState before tracking a
 * selection, because the state picks the event name.
 */
package br.com.torlalin.cleanversion.search

import android.content.Context

import br.com.torlalin.analytics.AnalyticsInteractor
import br.com.torlalin.cleanversion.base.BaseAnalytics

class SearchAnalytics(context: Context, interactor: AnalyticsInteractor) :
    BaseAnalytics(context, interactor) {

    var searchState: State = State.ValidResults

    fun trackSearchScreenLoad() {
        tagEvent("Search: SearchScreen View")
    }

    fun trackSearchResultSelection(searchTerm: String, result: SearchResult) {
        searchState.track(searchTerm, result, this)
    }

    override fun isTrackingEnabled(): Boolean {
        return true
    }

    sealed class State {
        fun track(searchTerm: String, result: SearchResult, searchAnalytics: SearchAnalytics) {
            searchAnalytics.tagEvent(
                event(result), mapOf(
                    Pair("WrittingSearch", searchTerm),
                    Pair("SelectedSearch", result.description())
                )
            )
        }

        abstract fun event(result: SearchResult): String

        /**
         * Used when a search had no hits, so every selection is tagged under one fixed event name.
         */
        object NoResults : State() {
            override fun event(result: SearchResult): String {
                return "Search: WrongWriting Tap"
            }
        }

        object ValidResults : State() {
            override fun event(result: SearchResult): String {
                return result.eventAnalytics()
            }
        }
    }
}
