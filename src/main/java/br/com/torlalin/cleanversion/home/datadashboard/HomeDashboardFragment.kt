/*
 * Hosts the data-dashboard card and swaps its inner fragment as the consumption request moves
 * through its states. onCreateView takes the activity-scoped ViewModel. onActivityCreated adds
 * that ViewModel as a lifecycle observer, which starts the fetch, and then subscribes to its
 * state. Each state replaces the container's child with a shimmer, an error view or
 * DataConsumptionFragment, and success also stamps the header.
 */
package br.com.torlalin.cleanversion.home.datadashboard

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.home.datadashboard.dataconsumption.DataConsumptionErrorFragment
import br.com.torlalin.cleanversion.home.datadashboard.dataconsumption.DataConsumptionFragment
import br.com.torlalin.cleanversion.home.datadashboard.dataconsumption.DataConsumptionShimmerFragment
import br.com.torlalin.cleanversion.home.fragments.BaseHomeCardFragment
import br.com.torlalin.cleanversion.util.DateUtils

import java.util.Date

class HomeDashboardFragment : BaseHomeCardFragment() {

    private lateinit var homeDashboardViewModel: HomeDashboardViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        activity?.let {
            // Scoped to the activity, so fragments of that activity share one instance while the
            // activity lives.
            val model = ViewModelProviders.of(it).get(HomeDashboardViewModel::class.java)
            model?.let { model ->
                homeDashboardViewModel = model
            } ?: throw Exception("Invalid Activity")
        } ?: throw Exception("Invalid Activity")

        return inflater.inflate(R.layout.fragment_data_dashboard, container, false)
    }

    override fun setCardTag() {
        tag = HOME_DASHBOARD_FRAGMENT_TAG
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This lifecycle is already past CREATED, so adding the observer replays ON_CREATE at
        // once; the ViewModel's start() fires here and the fetch begins.
        lifecycle.addObserver(homeDashboardViewModel)

            setupConsumptionFragment()

    }

    private fun setupConsumptionFragment() {
        // Bound to viewLifecycleOwner, so delivery stops when the view is destroyed, and the
        // latest state arrives once the view is started.
        homeDashboardViewModel.observeConsumptionState(
            viewLifecycleOwner,
            Observer { viewState ->
                Log.i(HOME_DASHBOARD_FRAGMENT_TAG, viewState.toString())
                applyViewState(viewState)
            }
        )
    }

    private fun applyViewState(viewState: ConsumptionViewState) {
        when (viewState) {
            is ConsumptionViewState.LoadingConsumptionViewState -> displayLoading()
            is ConsumptionViewState.ErrorConsumptionViewState -> displayError()
            is ConsumptionViewState.SuccessConsumptionViewState -> {
                // The time comes from Date() when the state is applied, not when the data was
                // fetched, so a Success replayed to a recreated view shows the new time.
                setupHeader()
                displayConsumptionFragment()
            }
        }
    }

    private fun displayConsumptionFragment() {
        addFragmentToContainer(DataConsumptionFragment(), R.id.container_data_dashboard_fragment)
    }

    private fun setupHeader() {
        val updatedTextView = requireView().findViewById<TextView>(R.id.text_updated_at)
        // "HH" is a 24-hour clock, so 14:05 is shown as 14:05.
        updatedTextView.text = getString(R.string.data_dashboard_updated_at, DateUtils.formatDateUsingPattern(Date(), "dd/MM/yyyy 'às' HH':'mm"))
    }

    private fun displayLoading() {
        addFragmentToContainer(
            DataConsumptionShimmerFragment(),
            R.id.container_data_dashboard_fragment
        )
    }

    private fun displayError() {
        addFragmentToContainer(DataConsumptionErrorFragment(), R.id.container_data_dashboard_fragment)
    }

    /**
     * Replaces the container's content with the fragment of the current state. Nothing happens
     * when the fragment is detached.
     */
    private fun addFragmentToContainer(fragment: Fragment, container: Int) {
        activity?.let {
            val ft = childFragmentManager.beginTransaction()
            ft.replace(container, fragment)
            ft.commit()
        }
    }
}

/**
 * Serves both as the log tag and as the card tag.
 */
const val HOME_DASHBOARD_FRAGMENT_TAG = "HomeDashboardFragment"
