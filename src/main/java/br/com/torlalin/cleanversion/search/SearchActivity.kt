/*
 * Hosts the search screen: a toolbar with up navigation, a search field whose edits reach the view
 * model through a DebounceTextWatcher, and a results list drawn by SectionsAdapter. The view model
 * sends content updates and loading start and stop events back through observers tied to this
 * activity. In response, the activity replaces the adapter's content and toggles the progress bar.
 * Taps on results and section buttons run the tapped object's executor against this activity, and
 * touching the list hides the keyboard.
 */
package br.com.torlalin.cleanversion.search

import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.com.torlalin.cleanversion.R
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

class SearchActivity : AppCompatActivity() {

    private val viewModel : SearchViewModel by viewModel()
    private lateinit var adapter: SectionsAdapter

    /**
     * This delay is injected by Koin under the named qualifier and passed to the text watcher.
     */
    private val searchDebounceTime: Long by inject(named("search_debounce_time"))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        setupToolbar()
        // The adapter is created before the observers are registered because updateContent writes
        // to the lateinit adapter, which would throw if content arrived first.
        setupRecyclerView()
        setupSearchTerm()
        setupViewModel()
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun setupSearchTerm() {
        // The callback reads the field's current text when it runs, not the text at the moment of
        // the edit.
        findViewById<EditText>(R.id.text_search_term).addTextChangedListener(DebounceTextWatcher(searchDebounceTime, {
            viewModel.onSearchTermUpdated(getSearchTerm())
        }))
    }

    private fun getSearchTerm(): String {
        // Falls back to an empty string when the field has no text.
        return findViewById<EditText>(R.id.text_search_term).text?.toString() ?: ""
    }

    private fun setupRecyclerView() {
        adapter = SectionsAdapter(
            {
                // The selection is reported together with the term currently typed, before the
                // result's action runs.
                viewModel.onItemSelected(getSearchTerm(), it)
                // executor() returns a function, which is then called with this activity.
                it.executor()(this)
            },
            {
                // A section's executor takes the activity directly instead of returning a
                // function.
                it.executor(this)
            })
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)

        findViewById<RecyclerView>(R.id.recycler_view).setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN || motionEvent.action == MotionEvent.ACTION_MOVE) {
                hideKeyboard()
            }
            // Returning false leaves the touch unconsumed, so the list still scrolls and its rows
            // still receive clicks.
            false
        }
    }

    private fun hideKeyboard() {
        // Does nothing when no view has focus or when the focused view has no window token.
        currentFocus?.let {
            val focusedToken = it.windowToken ?: return@let
            getSystemService(Context.INPUT_METHOD_SERVICE)
                ?.let { it as? InputMethodManager }
                ?.hideSoftInputFromWindow(focusedToken, 0)
        }
    }

    private fun setupViewModel() {
        // The view model is registered as a lifecycle observer so that it receives this activity's
        // lifecycle events.
        lifecycle.addObserver(viewModel)
        viewModel.observeContentUpdate(this, Observer<SearchContent> {
            updateContent(it)
        })
        viewModel.observeMessageEvent(this, Observer {
            // Messages are not displayed on this screen
        })
        viewModel.observeLoadingStartEvent(this, Observer {
            findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
            // INVISIBLE keeps the list's space in the layout during loading, whereas the progress
            // bar is set to GONE once loading stops.
            findViewById<RecyclerView>(R.id.recycler_view).visibility = View.INVISIBLE
        })
        viewModel.observeLoadingStopEvent(this, Observer {
            findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
            findViewById<RecyclerView>(R.id.recycler_view).visibility = View.VISIBLE
        })
    }

    private fun updateContent(content: SearchContent) {
        adapter.content = content
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation simply finishes this activity.
        finish()
        return true
    }
}
