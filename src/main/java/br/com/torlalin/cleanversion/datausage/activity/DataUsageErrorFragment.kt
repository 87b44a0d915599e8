/*
 * Shows the consumption error layout with a retry button. It gets DataUsageViewModel scoped to the
 * host activity, so it holds the same instance that DataUsageActivity observes. A retry calls
 * fetchConsumptionData, and the activity reacts to the resulting state by swapping this fragment
 * out of the graph container.
 */
package br.com.torlalin.cleanversion.datausage.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.datausage.viewmodel.DataUsageViewModel

class DataUsageErrorFragment : Fragment() {
    private lateinit var dataUsageViewModel: DataUsageViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // activity is null when the fragment is not attached, and then this throws instead of
        // leaving the lateinit field unset.
        dataUsageViewModel = activity?.let {
            ViewModelProviders.of(it).get(DataUsageViewModel::class.java)
        } ?: throw Exception("Invalid Activity")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_data_consumption_error, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupButtonTryAgain()
    }

    private fun setupButtonTryAgain() {
        // requireView is valid here because onActivityCreated runs after onCreateView has returned
        // the inflated layout.
        requireView().findViewById<ImageButton>(R.id.button_try_again).setOnClickListener {
            dataUsageViewModel.fetchConsumptionData()
        }
    }
}
