/*
 * Inflates the loading placeholder layout fragment_data_consumption_shimmer and holds no state of
 * its own.
 */
package br.com.torlalin.cleanversion.datausage.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import br.com.torlalin.cleanversion.R

/**
 * Placeholder shown in the graph container while the consumption loads.
 */
class DataUsageShimmerFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_data_consumption_shimmer, container, false)
    }
}
