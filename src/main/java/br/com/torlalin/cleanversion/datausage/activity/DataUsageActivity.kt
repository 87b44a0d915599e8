/*
 * Hosts the data-usage screen: a toolbar, a cycle-end message, an optional additional-services
 * list, and a graph container whose fragment follows the consumption state of DataUsageViewModel.
 * That state shows a shimmer fragment while loading, an error fragment on failure and
 * DataUsageFragment on success. Both fragments fetch the same activity-scoped view model, so a
 * retry from the error fragment feeds back into the observer registered here. Analytics events are
 * tagged on open, chosen by the "origin" extra, and again when the user taps through to the system
 * data-usage settings.
 */
package br.com.torlalin.cleanversion.datausage.activity

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.datausage.additionalservices.AdditionalServicesFragment
import br.com.torlalin.cleanversion.datausage.analytics.DataUsageAnalytics
import br.com.torlalin.cleanversion.datausage.viewmodel.ConsumptionViewState
import br.com.torlalin.cleanversion.datausage.viewmodel.DataUsageViewModel
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor

class DataUsageActivity : AppCompatActivity() {
    private lateinit var dataUsageViewModel: DataUsageViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_data_usage)
        setupToolbar()
        // setupViewModel must run before setupSeeDataConsuption, which reads the lateinit
        // dataUsageViewModel and would throw if it were not yet assigned.
        setupViewModel()
        setupSeeDataConsuption()
        setupAdditionalServicesFragmentIfEnabled()
        setupSeeConsumptionButton()
        sendMixPanelEvent(intent.extras)

        DataUsageAnalytics.getInstance(this).tagEvent("Consumption: DetailedConsumptionInternetScreen View")
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun setupViewModel() {
        dataUsageViewModel = ViewModelProviders.of(this).get(DataUsageViewModel::class.java)
        // Registering the view model as a lifecycle observer lets it receive this activity's
        // lifecycle events.
        lifecycle.addObserver(dataUsageViewModel)

        // Each new state replaces whatever fragment sits in the graph container, so the loading,
        // error and success views never stack.
        dataUsageViewModel.observeConsumptionState(this, Observer { state ->
            when (state) {
                is ConsumptionViewState.LoadingConsumptionViewState -> displayLoading()
                is ConsumptionViewState.ErrorConsumptionViewState -> displayError()
                is ConsumptionViewState.SuccessConsumptionViewState -> displayConsumptionFragment()
            }
        })
    }

    private fun setupAdditionalServicesFragmentIfEnabled() {
        if (FeatureFlagInteractor.isFeatureFlagEnabled("home.data.consumption.new.list.services")) addFragmentToContainer(AdditionalServicesFragment(), R.id.data_usage_services_container)
    }

    private fun displayConsumptionFragment() {
        addFragmentToContainer(DataUsageFragment(), R.id.data_usage_graph_container)
    }

    private fun displayLoading() {
        addFragmentToContainer(DataUsageShimmerFragment(), R.id.data_usage_graph_container)
    }

    private fun displayError() {
        addFragmentToContainer(DataUsageErrorFragment(), R.id.data_usage_graph_container)
    }

    private fun addFragmentToContainer(fragment: Fragment, container: Int) {
        // replace removes any fragment already in the container before adding the new one, and
        // commit schedules the transaction to run later on the main thread.
        supportFragmentManager.beginTransaction().let {
            it.replace(container, fragment)
            it.commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The toolbar's up arrow behaves like the back button.
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun setupSeeDataConsuption() {
        findViewById<TextView>(R.id.text_view_message_data_consumption).text =
            getString(R.string.data_consumption_text_see_data_consumption, dataUsageViewModel.getCycleEndDate())
    }

    private fun setupSeeConsumptionButton() {
        findViewById<Button>(R.id.see_consumption).setOnClickListener {
            try {
                // Passing null gives an empty origin, so a tap here always tags the device-info
                // event.
                sendMixPanelEvent(null)
                val intent = Intent().apply {
                    // Targets the data-usage summary activity of the system Settings package.
                    // Devices that lack it throw ActivityNotFoundException, which the catch below
                    // turns into a short toast.
                    component =
                        ComponentName("com.android.settings", "com.android.settings.Settings\$DataUsageSummaryActivity")
                }
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(this, "Funcionalidade não suportada em seu telefone", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun sendMixPanelEvent(bundle: Bundle?) {
        // A missing bundle or a missing key both become an empty string, never null.
        val origin = bundle?.getString("origin").orEmpty()
        val analyticsEvent = analyticsEventByOrigin(origin)
        DataUsageAnalytics.getInstance(this).tagEvent(analyticsEvent)
    }

    /**
     * For example, origin "Menu" tags "Menu: SubMenuOptionDataConsumption Tap", "see_details" tags
     * the home card event, and an empty or unknown origin falls through to the device-info event.
     */
    private fun analyticsEventByOrigin(origin: String) = when (origin) {
        "Menu" -> "Menu: SubMenuOptionDataConsumption Tap"
        "see_details" -> "Home: PlanConsumptionCardMoreInfo Tap"
        else -> "Consumption: DataConsumptionDeviceInfo Tap"
    }
}
