/*
 * Binds a fixed list of additional services to a RecyclerView. It inflates one row layout per
 * holder and hands the item at each position to that holder's bind. The list is read as given and
 * never changed here.
 */
package br.com.torlalin.cleanversion.datausage.additionalservices

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.datausage.additionalservices.model.AdditionalService

class AdditionalServicesAdapter(
    private val services: List<AdditionalService>
) : RecyclerView.Adapter<AdditionalServicesViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdditionalServicesViewHolder {
        return LayoutInflater
            .from(parent.context)
            .inflate(R.layout.additional_services_view_holder, parent, false)
            .let { view -> AdditionalServicesViewHolder(view) }
    }

    override fun getItemCount(): Int  = services.size

    override fun onBindViewHolder(holder: AdditionalServicesViewHolder, position: Int) {
        // Item count equals the list size, so position is always a valid index into services.
        holder.bind(services.get(position))
    }
}
