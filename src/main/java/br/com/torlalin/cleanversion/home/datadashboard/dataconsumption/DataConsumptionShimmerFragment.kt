/*
 * Inflates the shimmer placeholder layout for the data consumption card; the fragment keeps no
 * state and does nothing beyond inflating its view.
 */
package br.com.torlalin.cleanversion.home.datadashboard.dataconsumption

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import br.com.torlalin.cleanversion.R

private const val DATA_CONSUMPTION_SHIMMER_FRAGMENT_TAG = "DataConsumptionShimmerFragment"

/**
 * Placeholder shown in the data dashboard card while the consumption loads.
 */
class DataConsumptionShimmerFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false for attachToRoot leaves it to the fragment manager to add the returned
        // view to the container.
        return inflater.inflate(R.layout.fragment_data_consumption_shimmer, container, false)
    }
}
