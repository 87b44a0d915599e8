/*
 * Shows one promotion as a single-row RecyclerView list. getItemCount is 1 when a promotion is
 * given and 0 otherwise, onCreateViewHolder inflates the details row, and onBindViewHolder passes
 * the promotion's name, formatted price and description to Holder.setup along with the two click
 * callbacks. Both callbacks default to no-ops, so an adapter built without them still binds, but
 * its buttons do nothing.
 */
package br.com.torlalin.cleanversion.promotions.details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.promotions.domain.Promotion
import br.com.torlalin.cleanversion.util.NumberUtils

class NonContractedAdapter(private val promotion: Promotion?,
                           private val contractListener: () -> Unit = {},
                           private val notNowListener: () -> Unit = {}) :
    RecyclerView.Adapter<NonContractedAdapter.Holder>() {
    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Also lets the compiler treat promotion as non-null below; with a null promotion
        // getItemCount is 0, so binding should not reach this point.
        promotion ?: return
        holder.setup(
            promotion.name,
            formatPromotionPrice(),
            promotion.description,
            notNowListener,
            contractListener
        )
    }

    // A missing promotion or price is formatted as 0.0 rather than being left blank.
    private fun formatPromotionPrice() =
        (NumberUtils.getDefaultNumberFormat().format(promotion?.price?.toDouble() ?: 0.0)) ?: "-"

    override fun getItemCount() = if (promotion == null) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view =
            LayoutInflater.from(parent.context).inflate(
                R.layout.line_view_non_contracted_promotion_details,
                parent,
                false
            )
        return Holder(view)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Views are looked up again on every bind and each click listener is replaced, so a
         * recycled holder never keeps callbacks from an earlier bind.
         */
        fun setup(name: String?, price: String?, description: String?, notNowListener: () -> Unit = {},
                  contractListener: () -> Unit = {}) {
            itemView.findViewById<TextView>(R.id.text_promotion_name).text = name
            itemView.findViewById<TextView>(R.id.text_price).text = price
            itemView.findViewById<TextView>(R.id.text_description).text = description
            itemView.findViewById<Button>(R.id.button_cancel).setOnClickListener { contractListener() }
            itemView.findViewById<Button>(R.id.button_not_now).setOnClickListener { notNowListener() }
        }
    }
}
