/*
 * Lists closed debts in a RecyclerView, using a list fixed at construction, so the row count is
 * always its size. Each row inflates the paid-bill layout, and its holder puts the debt's
 * formatted negotiation date on the left. The right side always shows the same paid label in a
 * fixed color.
 */
package br.com.torlalin.cleanversion.bill.negotitation.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.bill.negotitation.models.Debt

import kotlinx.android.synthetic.main.item_renegotiated_bill_paid.view.*

class ClosedItemRecyclerViewAdapter(private var closedDebts: List<Debt>) :
    RecyclerView.Adapter<ClosedItemRecyclerViewAdapter.ClosedItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClosedItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Passing false leaves attaching to the RecyclerView, while the parent still supplies
        // layout params.
        val view = inflater.inflate(
            R.layout.item_renegotiated_bill_paid,
            parent,
            false
        )
        return ClosedItemViewHolder(view)
    }

    override fun getItemCount(): Int = closedDebts.size

    // Any position outside 0 until size throws IndexOutOfBoundsException.
    fun getItem(position: Int): Debt = closedDebts[position]

    override fun onBindViewHolder(holder: ClosedItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ClosedItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Lazy lookups find each view once per holder, so later rebinds reuse it.
         */
        private val negotiationDate by lazy { itemView.left_label_item_paid as TextView }
        private val labelStatus by lazy { itemView.right_label_item_paid as TextView }

        fun bind(debt: Debt) {
            negotiationDate.text = debt.formattedNegotiationDateLabel

            // Status text and color are the same for every row; only the date depends on the debt.
            labelStatus.text =
                itemView.context.resources.getString(R.string.closed_negotiated_bill_paid_label)
            labelStatus.setTextColor(
                itemView.context.resources.getColor(
                    R.color.item_card_renegotiated_bill_paid_label_status
                )
            )
        }

    }

}
