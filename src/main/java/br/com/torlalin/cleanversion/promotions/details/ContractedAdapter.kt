/*
 * Shows a contracted promotion's details as a list with at most one row. The adapter inflates the
 * contracted-details layout. onBindViewHolder reads the name, internet data, cycle notes and
 * formatted price from the promotion and passes them with cancelListener to Holder.setup. setup
 * writes them into the views and wires the cancel button.
 */
package br.com.torlalin.cleanversion.promotions.details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.promotions.domain.Promotion
import br.com.torlalin.cleanversion.util.NumberUtils
import kotlinx.android.synthetic.main.line_view_contracted_promotion_details.view.*

class ContractedAdapter(
    private val promotion: Promotion?,
    private val cancelListener: () -> Unit = {}
) : RecyclerView.Adapter<ContractedAdapter.Holder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.line_view_contracted_promotion_details,
                parent,
                false
            )
        return Holder(view)
    }

    override fun getItemCount(): Int {
        // A null promotion yields an empty list, so no row is bound for it.
        return if (promotion == null) 0 else 1
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // This guard also smart-casts promotion to non-null for the reads below.
        promotion ?: return

        val name = promotion.name
        val net = promotion.internetData
        val rules = promotion.cycleNotes
        val price = formatPromotionPrice()

        holder.setup(name, net, price, rules, cancelListener)
    }

    // A missing promotion or price is formatted as 0.0 with the default number format. The dash is
    // used only if format returns null.
    private fun formatPromotionPrice() =
        NumberUtils.getDefaultNumberFormat().format(promotion?.price?.toDouble() ?: 0.0) ?: "-"

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        
        fun setup(name: String?, internetData: String?, price: String?, description: String?, cancelListener: () -> Unit = {}) {
            itemView.text_promotion_name.text = name
            itemView.text_net_data.text = internetData
            itemView.text_price.text = price
            itemView.text_description.text = description

            // With the default empty cancelListener, tapping cancel does nothing.
            itemView.button_cancel.setOnClickListener { cancelListener.invoke() }
        }
    }
}
