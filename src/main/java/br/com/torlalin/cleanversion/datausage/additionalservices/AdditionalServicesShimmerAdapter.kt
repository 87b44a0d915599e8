/*
 * Fills the list with three placeholder rows from the shimmer row layout while services load. The
 * holders carry no data, so binding does nothing.
 */
package br.com.torlalin.cleanversion.datausage.additionalservices

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import br.com.torlalin.cleanversion.R

private const val SHIMMER_ITEMS_SIZE = 3

class AdditionalServicesShimmerAdapter : RecyclerView.Adapter<ShimmerViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShimmerViewHolder {
        return LayoutInflater
            .from(parent.context)
            .inflate(R.layout.additional_services_shimmer_view_holder, parent, false)
            .let { view -> ShimmerViewHolder(view) }
    }

    /**
     * The row count stays fixed no matter how many services arrive later.
     */
    override fun getItemCount(): Int = SHIMMER_ITEMS_SIZE

    override fun onBindViewHolder(holder: ShimmerViewHolder, position: Int) {
        // No code here
    }
}
