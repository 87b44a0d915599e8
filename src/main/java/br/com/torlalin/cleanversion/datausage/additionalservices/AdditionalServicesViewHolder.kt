/*
 * Fills one row with a service's name, amount, hiring date and due date.
 */
package br.com.torlalin.cleanversion.datausage.additionalservices

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.datausage.additionalservices.model.AdditionalService
import br.com.torlalin.ui.view.HorizontalTitleContentView

class AdditionalServicesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(service: AdditionalService) {
        itemView.findViewById<HorizontalTitleContentView>(R.id.text_service_description).setTitle(service.name)
        itemView.findViewById<HorizontalTitleContentView>(R.id.text_service_description).setContent(service.amount)
        // Name and amount are always set on the description view, while the two dates go through
        // setContentOrHideIfEmpty. Every bind repeats the findViewById lookups.
        itemView.findViewById<HorizontalTitleContentView>(R.id.text_service_hired).setContentOrHideIfEmpty(service.hiringDate)
        itemView.findViewById<HorizontalTitleContentView>(R.id.text_service_due_date).setContentOrHideIfEmpty(service.dueDate)
    }
}
