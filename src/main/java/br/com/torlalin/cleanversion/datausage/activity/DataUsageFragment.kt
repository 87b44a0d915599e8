/*
 * Renders successful consumption details: a consumption view with progress and used and total
 * data, text for minutes and internet, renewal days read from shared preferences, and an optional
 * extra-packages button. It uses the activity-scoped DataUsageViewModel and observes its
 * consumption state through the view's lifecycle owner. Views are updated only for success states,
 * and every other state is ignored. Views are looked up with requireView on each update, which is
 * only valid while the fragment's view exists.
 */
package br.com.torlalin.cleanversion.datausage.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.analytics.mixpanel.Origin
import br.com.torlalin.cleanversion.datausage.viewmodel.ConsumptionViewState
import br.com.torlalin.cleanversion.datausage.viewmodel.DataUsageViewModel
import br.com.torlalin.cleanversion.extrapackages.interactor.ExtraPackagesInteractor
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor
import br.com.torlalin.cleanversion.home.datadashboard.dataconsumption.DataConsumptionDetails
import br.com.torlalin.cleanversion.util.SharedPreferencesUtils
import br.com.torlalin.ui.view.ConsumptionView

private const val DAYS_REMAINING_PREFERENCE = "days_remaining"

class DataUsageFragment : Fragment() {
    private lateinit var dataUsageViewModel: DataUsageViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Uses the activity scope so that this is the same instance DataUsageActivity created, and
        // throws when the fragment is detached.
        dataUsageViewModel = activity?.let {
            ViewModelProviders.of(it).get(DataUsageViewModel::class.java)
        } ?: throw Exception("Invalid Activity")

        return inflater.inflate(R.layout.fragment_data_consumption, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupConsumptionFragment()
    }

    private fun setupConsumptionFragment() {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // applyViewState never calls requireView on a view that no longer exists.
        dataUsageViewModel.observeConsumptionState(viewLifecycleOwner, Observer { applyViewState(it) })

        // The minutes row is hidden whatever the consumption state.
        requireView().findViewById<LinearLayout>(R.id.linear_layout_minutes).visibility = View.GONE
        setupRemainingDays()
        setupObserveConsumption()
    }

    private fun setupRemainingDays() {
        requireView().findViewById<TextView>(R.id.text_renew_days).text =
            getString(R.string.data_dashboard_renew_days, getRemainingDaysFromPreferences())
    }

    private fun getRemainingDaysFromPreferences(): Int {
        // Falls back to 0 when the key is absent, so the renewal text then shows 0 days.
        return SharedPreferencesUtils.get(context).getInt(DAYS_REMAINING_PREFERENCE, 0)
    }

    private fun setupObserveConsumption() {
        dataUsageViewModel.observeConsumptionState(viewLifecycleOwner, Observer { applyViewState(it) })
    }

    private fun applyViewState(viewState: ConsumptionViewState) {
        // Loading and error states are handled by the activity, which replaces this fragment, so
        // they need no view changes here.
        when (viewState) {
            is ConsumptionViewState.SuccessConsumptionViewState -> updateViews(viewState.consumptionDetails)
            else -> Unit
        }
    }

    private fun updateViews(consumptionDetails: DataConsumptionDetails) {
        setupConsumptionViewWithDetails(consumptionDetails)
        setupInternetAndMinutesWithDetails(consumptionDetails)
        setupButtonExtraPackagesWithDetails(consumptionDetails)
    }

    private fun setupInternetAndMinutesWithDetails(consumptionDetails: DataConsumptionDetails) {
        requireView().findViewById<TextView>(R.id.text_consumption_minutes_status).text =
            consumptionDetails.consumptionMinutes()
        requireView().findViewById<TextView>(R.id.text_internet).text =
            consumptionDetails.consumptionInternetDescription()
        requireView().findViewById<TextView>(R.id.text_internet_status).text =
            consumptionDetails.consumptionInternetUnlimitedDescription()
    }

    private fun setupConsumptionViewWithDetails(consumptionDetails: DataConsumptionDetails) {
        requireView().findViewById<ConsumptionView>(R.id.consumption_view).let {
            // The details supply visibility too, so the consumption view can be hidden even for a
            // success state.
            it.setProgress(consumptionDetails.consumptionInternetProgress())
            it.setUsedData(consumptionDetails.consumptionInternetUsed())
            it.setTotalData(consumptionDetails.consumptionInternetTotal())
            it.visibility = consumptionDetails.consumptionInternetVisibility()
        }
    }

    private fun setupButtonExtraPackagesWithDetails(consumptionDetails: DataConsumptionDetails) {
        // The button is shown only when the cached flag is on and the plan is not unlimited.
        // Nothing here hides it again, so it keeps the visibility from its layout otherwise.
        if (FeatureFlagInteractor.getInstance().getCachedFlagWithCheckers("buy.extra.packages.local")
            && consumptionDetails.isNotUnlimited()
        ) {
            requireView().findViewById<Button>(R.id.button_extra_packages).visibility = View.VISIBLE
            requireView().findViewById<Button>(R.id.button_extra_packages).setOnClickListener {
                // Passes the GRAPH origin value so the purchase flow is tagged as started from
                // this screen.
                ExtraPackagesInteractor.showBuyDataPackages(
                    activity, Origin.GRAPH.value
                )
            }
        }
    }
}
