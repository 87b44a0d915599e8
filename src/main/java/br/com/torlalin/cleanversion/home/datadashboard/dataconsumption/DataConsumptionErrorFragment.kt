/*
 * Shows the consumption error layout with a retry button. Pressing the button asks the
 * activity-scoped HomeDashboardViewModel to fetch consumption data again. The view model comes
 * from the host activity in onCreate, so the fragment shares it with the other dashboard fragments
 * of that activity. The button is wired in onActivityCreated, after the layout has been inflated.
 */
package br.com.torlalin.cleanversion.home.datadashboard.dataconsumption

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.home.datadashboard.HomeDashboardViewModel

class DataConsumptionErrorFragment : Fragment() {

    private lateinit var homeDashboardViewModel: HomeDashboardViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping to the activity returns the same view model instance the consumption fragment
        // observes. A fragment that is not attached to an activity throws here.
        homeDashboardViewModel = activity?.let {
            ViewModelProviders.of(it).get(HomeDashboardViewModel::class.java)
        } ?: throw Exception("Invalid Activity")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_data_consumption_error, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupButtonTryAgain()
    }

    private fun setupButtonTryAgain() {
        // requireView succeeds because onActivityCreated runs only after onCreateView has returned
        // the inflated layout.
        requireView().findViewById<ImageButton>(R.id.button_try_again).setOnClickListener {
            homeDashboardViewModel.fetchConsumptionData()
        }
    }
}
