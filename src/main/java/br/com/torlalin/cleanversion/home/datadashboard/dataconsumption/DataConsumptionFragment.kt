/*
 * Dashboard card for internet and voice consumption. In onActivityCreated it first sets the static
 * parts once: the renewal days from shared preferences, a call-info dialog on the minutes text,
 * and a details link shown only behind feature flags. It then observes the activity-scoped view
 * model and redraws from each DataConsumptionDetails it receives. Only success states change the
 * views. Every setup step uses requireView, so all of them must run after onCreateView.
 */
package br.com.torlalin.cleanversion.home.datadashboard.dataconsumption

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.analytics.mixpanel.Origin
import br.com.torlalin.cleanversion.consumption.ConsumptionInteractor
import br.com.torlalin.cleanversion.extrapackages.interactor.ExtraPackagesInteractor
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor
import br.com.torlalin.cleanversion.home.datadashboard.ConsumptionViewState
import br.com.torlalin.cleanversion.home.datadashboard.HomeDashboardViewModel
import br.com.torlalin.cleanversion.home.datadashboard.dialog.HomeDashboardDialogFactory
import br.com.torlalin.cleanversion.util.SharedPreferencesUtils
import br.com.torlalin.ui.view.ConsumptionView

/**
 * This is the shared preferences key for the remaining days. Reading it gives 0 when the value was
 * never written.
 */
private const val DAYS_REMAINING_PREFERENCE = "days_remaining"

class DataConsumptionFragment : Fragment() {

    private lateinit var homeDashboardViewModel: HomeDashboardViewModel
    /**
     * Holds the open dialog so that the dialog's own callback can dismiss it.
     */
    private var currentDialog: DialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        homeDashboardViewModel = activity?.let {
            ViewModelProviders.of(it).get(HomeDashboardViewModel::class.java)
        } ?: throw Exception("Invalid Activity")

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_data_consumption, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // These run in order after the view exists. The observer is registered last among the view
        // setups, so later emissions redraw over views that are already prepared.
        setupRemainingDays()
        setupTextMinutesClick()
        setupObserveConsumption()
        setupConsumeDetailsButton()
    }

    private fun setupConsumeDetailsButton() {
        // The details link is made visible and clickable only when at least one of the three flags
        // is on. Otherwise its visibility is left untouched.
        if (issConsumptionEnabled()) {
            requireView().findViewById<RelativeLayout>(R.id.consume_details).visibility =
                View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.consume_details).setOnClickListener {
                showConsumeDetails()
            }
        }
    }

    /**
     * Returns true as soon as any one of the three flags is enabled.
     */
    private fun issConsumptionEnabled() = FeatureFlagInteractor.isFeatureFlagEnabled(
        "home.data.consumption.new") ||
            FeatureFlagInteractor.isFeatureFlagEnabled("home.minutes.consumption") ||
            FeatureFlagInteractor.isFeatureFlagEnabled("home.data.consumption")

    private fun setupRemainingDays() {
        val textRenewDays = requireView().findViewById<TextView>(R.id.text_renew_days)
        // The day count is inserted into the format string. It shows 0 when the preference is
        // missing.
        textRenewDays.text =
            getString(R.string.data_dashboard_renew_days, getRemainingDaysFromPreferences())
    }

    private fun getRemainingDaysFromPreferences() =
        SharedPreferencesUtils.get(context).getInt(DAYS_REMAINING_PREFERENCE, 0)

    private fun setupTextMinutesClick() {
        val textMinutes = requireView().findViewById<TextView>(R.id.text_minutes)
        textMinutes.setOnClickListener {
            // The field is read when the callback runs, not when the lambda is built, so dismiss
            // reaches the dialog assigned just below.
            currentDialog = HomeDashboardDialogFactory.CallInfoDialog {
                currentDialog?.dismiss()
            }.create()
            // All dialogs from this fragment use this tag on the parent fragment manager.
            currentDialog?.show(parentFragmentManager, "DataConsumptionFragmentDialogs")
        }
    }

    private fun setupObserveConsumption() {
        // Tying the observer to viewLifecycleOwner stops updates once the view is destroyed, which
        // keeps requireView calls from running without a view.
        homeDashboardViewModel.observeConsumptionState(viewLifecycleOwner, Observer { state ->
            applyViewState(state)
        })
    }

    private fun applyViewState(viewState: ConsumptionViewState) {
        // Any state other than success leaves the views as they were last drawn.
        when (viewState) {
            is ConsumptionViewState.SuccessConsumptionViewState -> {
                updateViews(viewState.consumptionDetails)
            }
            else -> {}
        }
    }

    private fun updateViews(consumptionDetails: DataConsumptionDetails) {
        setupConsumptionViewWithDetails(consumptionDetails)
        setupInternetAndMinutesWithDetails(consumptionDetails)
        setupButtonExtraPackagesWithDetails(consumptionDetails)
    }

    private fun setupInternetAndMinutesWithDetails(consumptionDetails: DataConsumptionDetails) {
        val textMinutes = requireView().findViewById<TextView>(R.id.text_consumption_minutes_status)
        // This may be a spanned string with a red, bold used part, so it is assigned as a
        // CharSequence.
        textMinutes.text = consumptionDetails.consumptionMinutes()

        val textInternet = requireView().findViewById<TextView>(R.id.text_internet)
        textInternet.text = consumptionDetails.consumptionInternetDescription()

        val textInternetStatus = requireView().findViewById<TextView>(R.id.text_internet_status)
        // Stays empty unless the internet plan is unlimited.
        textInternetStatus.text = consumptionDetails.consumptionInternetUnlimitedDescription()
    }

    private fun setupConsumptionViewWithDetails(consumptionDetails: DataConsumptionDetails) {
        // The progress is a percentage, for example 45 for a used ratio of 0.456.
        requireView().findViewById<ConsumptionView>(R.id.consumption_view).setProgress(
            consumptionDetails.consumptionInternetProgress()
        )
        requireView().findViewById<ConsumptionView>(R.id.consumption_view).setUsedData(
            consumptionDetails.consumptionInternetUsed()
        )
        requireView().findViewById<ConsumptionView>(R.id.consumption_view).setTotalData(
            consumptionDetails.consumptionInternetTotal()
        )
        // Set to GONE when the internet plan is unlimited, so the values set above are then not
        // shown.
        requireView().findViewById<ConsumptionView>(R.id.consumption_view).visibility =
            consumptionDetails.consumptionInternetVisibility()
    }

    private fun setupButtonExtraPackagesWithDetails(consumptionDetails: DataConsumptionDetails) {
        // The button is shown only when the cached flag is on and the plan is not unlimited.
        // Nothing in this code hides it again once it has been shown.
        if (FeatureFlagInteractor.getInstance()
                .getCachedFlagWithCheckers("buy.extra.packages.local")
        ) {
            if (consumptionDetails.isNotUnlimited()) {
                requireView().findViewById<Button>(R.id.button_extra_packages).visibility =
                    View.VISIBLE
                requireView().findViewById<Button>(R.id.button_extra_packages).setOnClickListener {
                    ExtraPackagesInteractor.showBuyDataPackages(
                        activity,
                        Origin.GRAPH.value
                    )
                }
            }
        }
    }

    private fun showConsumeDetails() {
        // Casts the context to Activity. This assumes the fragment's host is an Activity.
        ConsumptionInteractor.showConsumptionDetails(context as Activity, "see_details")
    }

}
