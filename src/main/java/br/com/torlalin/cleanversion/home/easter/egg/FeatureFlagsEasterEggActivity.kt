/*
 * Screen that lists feature flags under a search box. onCreate sets up the toolbar, view model,
 * search input and list in turn. The view model sends flag maps through LiveData to the adapter,
 * and each change in the search box passes the current text to the view model's filter, whose
 * result comes back through that same LiveData.
 */
package br.com.torlalin.cleanversion.home.easter.egg

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import br.com.torlalin.cleanversion.R

class FeatureFlagsEasterEggActivity : AppCompatActivity() {

    lateinit var viewModel: FeatureFlagsEasterEggViewModel
    lateinit var adapter: FeatureFlagsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feature_flags_easter_egg)
        setupToolbar()
        setupViewModel()
        setupSearchInput()
        // The observer set up earlier reads adapter, which is only assigned here; this works
        // because LiveData delivers values only once the activity is started, after onCreate has
        // returned.
        setupRecycler()
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun setupViewModel() {
        viewModel = ViewModelProviders.of(this).get(FeatureFlagsEasterEggViewModel::class.java)
        // Registering the view model as a lifecycle observer makes its ON_START handler reload the
        // flags each time this activity starts.
        lifecycle.addObserver(viewModel)
        viewModel.observeFeatureFlagsEvent(this, Observer {
            adapter.updateFeatures(it)
        })
    }

    private fun setupSearchInput() {
        findViewById<EditText>(R.id.text_search_term).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Reads the field's whole text rather than the changed span, so the full current
                // term is sent on every keystroke; an empty field brings back the full list.
                viewModel.filter(findViewById<EditText>(R.id.text_search_term).text.toString())
            }
        })
    }

    private fun setupRecycler() {
        adapter = FeatureFlagsAdapter()
        findViewById<RecyclerView>(R.id.recycler_view).apply {
            // The qualified this is needed because inside apply a bare adapter would name the
            // RecyclerView's own property.
            adapter = this@FeatureFlagsEasterEggActivity.adapter
            layoutManager = LinearLayoutManager(this@FeatureFlagsEasterEggActivity)
            addItemDecoration(
                DividerItemDecoration(
                    this@FeatureFlagsEasterEggActivity,
                    LinearLayoutManager.VERTICAL
                )
            )
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation just closes this screen and returns to whatever opened it.
        finish()
        return true
    }
}
