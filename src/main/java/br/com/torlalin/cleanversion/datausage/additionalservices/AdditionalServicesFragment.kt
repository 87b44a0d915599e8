/*
 * Shows the additional services screen and switches it among loading, empty and list displays as
 * the view model's state changes. onViewCreated runs three steps in order: it gets the view model
 * and attaches it to the fragment lifecycle, sets up the list layout, then observes state. Loading
 * puts the three-row shimmer adapter in the list. Success swaps in an adapter over the loaded
 * services. Empty hides both the title and the list.
 */
package br.com.torlalin.cleanversion.datausage.additionalservices

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.datausage.additionalservices.model.AdditionalService

class AdditionalServicesFragment : Fragment() {
    private lateinit var viewModel: DataUsageAdditionalServicesViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_data_usage_additional_services, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model must be assigned first, because setupObserverViewState reads the lateinit
        // field and would throw if it were still unset.
        setupViewModel()
        setupRecyclerView()
        setupObserverViewState()
    }

    private fun setupViewModel() {
        viewModel = ViewModelProviders.of(this).get(DataUsageAdditionalServicesViewModel::class.java)
        // The fragment is already created when this runs, so the lifecycle registry delivers
        // ON_CREATE to the view model at once, and that starts its load.
        lifecycle.addObserver(viewModel)
    }

    private fun setupRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.additional_services_recycler_view).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.additional_services_recycler_view).isNestedScrollingEnabled = false
    }

    private fun setupObserverViewState() {
        // Observing with the view's lifecycle owner stops updates once the view is destroyed, so
        // the requireView calls in the display methods run only while a view exists.
        viewModel.observeViewState(viewLifecycleOwner, Observer { state ->
            when (state) {
                is AdditionalServicesViewState.EmptyServicesViewState -> displayEmpty()
                is AdditionalServicesViewState.LoadingServicesViewState -> displayLoading()
                is AdditionalServicesViewState.SuccessConsumptionViewState -> displaySuccess(state.additionalServices)
            }
        })
    }

    private fun displayLoading() {
        requireView().findViewById<TextView>(R.id.text_view_title).visibility = View.VISIBLE
        // Each state change replaces the whole adapter instead of updating items in place.
        requireView().findViewById<RecyclerView>(R.id.additional_services_recycler_view).adapter = AdditionalServicesShimmerAdapter()
    }

    private fun displayEmpty() {
        requireView().findViewById<TextView>(R.id.text_view_title).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.additional_services_recycler_view).visibility = View.GONE
    }

    private fun displaySuccess(additionalServices: List<AdditionalService>) {
        requireView().findViewById<TextView>(R.id.text_view_title).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.additional_services_recycler_view).adapter = AdditionalServicesAdapter(additionalServices)
    }
}
