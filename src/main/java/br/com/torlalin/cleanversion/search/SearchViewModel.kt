/*
 * Drives the search screen. On creation it tracks the screen load and shows suggestions; after
 * that, each term update either shows suggestions again or queries the repository. Results reach
 * the view through four LiveData streams: loading start, loading stop, messages and content. A
 * search whose sections are all empty falls back to suggestions, with the empty view flagged and
 * the analytics state set to NoResults.
 */
package br.com.torlalin.cleanversion.search

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import br.com.torlalin.cleanversion.util.eventLiveData

class SearchViewModel(
    private val analytics: SearchAnalytics,
    private val repository: SearchRepository
) : ViewModel(), LifecycleObserver {

    /**
     * Loading start and stop are paired around every repository request, and each callback posts
     * the stop before any content or message.
     */
    private val loadingStartEvent = eventLiveData<Unit>()
    private val loadingStopEvent = eventLiveData<Unit>()
    private val errorMessageEvent = MutableLiveData<String>()
    private val contentUpdateEvent = MutableLiveData<SearchContent>()

    companion object {
        private const val SEARCH_TERM_MINIMUM_LENGTH = 3
    }

    /**
     * Runs only after this object is added as an observer to a lifecycle that reaches ON_CREATE.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    private fun start() {
        analytics.trackSearchScreenLoad()
        fetchSuggestedResults(analyticsState = SearchAnalytics.State.ValidResults)
    }

    private fun fetchSuggestedResults(
        analyticsState: SearchAnalytics.State,
        mustShowEmptyView: Boolean = false
    ) {
        loadingStartEvent.value = Unit
        analytics.searchState = analyticsState
        // Assigning LiveData.value must happen on the main thread, so the repository has to invoke
        // this callback there.
        repository.suggested { response, error ->
            loadingStopEvent.value = Unit
            if (response == null) {
                // TODO: Handle error
                errorMessageEvent.value = ""
            } else {
                contentUpdateEvent.value = makeContent(response, mustShowEmptyView)
            }
        }
    }

    private fun makeContent(
        response: List<SearchSection>,
        mustShowEmptyView: Boolean = false
    ): SearchContent = SearchContent(
        sections = response,
        showsEmptyView = mustShowEmptyView
    )

    fun observeContentUpdate(owner: LifecycleOwner, observer: Observer<SearchContent>) =
        contentUpdateEvent.observe(owner, observer)

    fun observeMessageEvent(owner: LifecycleOwner, observer: Observer<String>) =
        errorMessageEvent.observe(owner, observer)

    fun observeLoadingStartEvent(owner: LifecycleOwner, observer: Observer<Unit>) =
        loadingStartEvent.observe(owner, observer)

    fun observeLoadingStopEvent(owner: LifecycleOwner, observer: Observer<Unit>) =
        loadingStopEvent.observe(owner, observer)

    /**
     * A null term, or one shorter than three characters, shows suggestions; for example, "ab"
     * reloads suggestions while "abc" starts a search.
     */
    fun onSearchTermUpdated(content: String?) {
        content?.let {
            if (it.length < SEARCH_TERM_MINIMUM_LENGTH) {
                fetchSuggestedResults(analyticsState = SearchAnalytics.State.ValidResults)
            } else {
                fetchInRepository(it)
            }
        } ?: run {
            fetchSuggestedResults(analyticsState = SearchAnalytics.State.ValidResults)
        }
    }

    private fun fetchInRepository(term: String) {
        loadingStartEvent.value = Unit
        repository.search(term) { response, error ->
            loadingStopEvent.value = Unit
            if (response == null) {
                // TODO: Handle error
                errorMessageEvent.value = ""
            } else {
                // When every section is empty, a second request fetches suggestions marked
                // NoResults with the empty view shown, so the loading events fire twice.
                if (response.emptyResults()) {
                    fetchSuggestedResults(analyticsState = SearchAnalytics.State.NoResults, mustShowEmptyView = true)
                } else {
                    analytics.searchState = SearchAnalytics.State.ValidResults
                    contentUpdateEvent.value = makeContent(response)
                }
            }
        }
    }

    fun onItemSelected(term: String, result: SearchResult) {
        analytics.trackSearchResultSelection(term, result)
    }

}

/**
 * True when no section holds an item, and also for an empty list; sections with 0 and 2 items give
 * false at the second section.
 */
fun List<SearchSection>.emptyResults(): Boolean {
    forEach {
        if (it.items.isNotEmpty()) {
            return false
        }
    }
    return true
}
