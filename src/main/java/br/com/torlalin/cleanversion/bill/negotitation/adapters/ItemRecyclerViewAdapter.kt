/*
 * Shows a list of Plot installments in a RecyclerView, picking a row layout from each plot's
 * typePlot ordinal. OVERDUE and NEXT_PENDING plots get the pending layout, with status, due date,
 * value and one action button. Every other type gets the smaller paid layout, with only the label
 * and the status. For pending rows, isComposed together with the plot's isFirst decides which
 * button shows and which callback gets the DetailBillNegotiated. getItemViewType,
 * onCreateViewHolder and onBindViewHolder must keep the same ordinal split, because binding casts
 * the holder to the class that split implies.
 */
package br.com.torlalin.cleanversion.bill.negotitation.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.bill.negotitation.models.DetailBillNegotiated
import br.com.torlalin.cleanversion.bill.negotitation.models.Plot
import br.com.torlalin.cleanversion.bill.negotitation.models.TypeItemSection

/**
 * isComposed applies to every row, while isFirst comes from each plot. clickListener gets a full
 * bill and goBillActivity gets a read-only one.
 */
class ItemRecyclerViewAdapter(
    private var isComposed: Boolean,
    private var data: List<Plot>,
    private val clickListener: (DetailBillNegotiated) -> Unit,
    private val goBillActivity: (DetailBillNegotiated) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // viewType is the ordinal returned by getItemViewType, so any TypeItemSection value other
        // than the two pending ones falls through to the paid layout.
        return if (
            viewType == TypeItemSection.OVERDUE.ordinal ||
            viewType == TypeItemSection.NEXT_PENDING.ordinal
        ) ItemViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_renegotiated_bill_tab_pending, parent,
                false
            )
        ) else
            ItemPaidViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_renegotiated_bill_paid, parent,
                    false
                )
            )
    }

    override fun getItemCount() =
        data.size

    fun getPlot(position: Int): Plot {
        return data[position]
    }

    /**
     * The enum ordinal serves as the view type, so reordering TypeItemSection changes which ints
     * reach onCreateViewHolder. Both methods still compare through .ordinal, though, so they stay
     * in step.
     */
    override fun getItemViewType(position: Int): Int {
        return getPlot(position).typePlot.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // The cast only holds because onCreateViewHolder made an ItemViewHolder for these same
            // two ordinals. If the two splits differ, this throws ClassCastException.
            TypeItemSection.OVERDUE.ordinal, TypeItemSection.NEXT_PENDING.ordinal -> {
                (holder as ItemViewHolder).bind(
                    getPlot(position).isFirst,
                    getPlot(position),
                    clickListener,
                    goBillActivity
                )
            }
            else -> {
                (holder as ItemPaidViewHolder).bind(getPlot(position))
            }
        }
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The lookup runs on first access and is then cached for this holder, so recycled rows
         * skip findViewById on later binds.
         */
        private val installmentLabel: TextView by lazy {
            itemView.findViewById<TextView>(R.id.label_item_installment)
        }
        private val labelStatus: TextView by lazy {
            itemView.findViewById<TextView>(R.id.payment_status)
        }
        private val dueDate: TextView by lazy {
            itemView.findViewById<TextView>(R.id.due_date_installment)
        }
        private val value: TextView by lazy {
            itemView.findViewById<TextView>(R.id.installment_value)
        }
        private val btnGoBillDetail: TextView by lazy {
            itemView.findViewById<TextView>(R.id.btn_go_to_bill_detail)
        }

        private val btnGoBillScreen: TextView by lazy {
            itemView.findViewById<TextView>(R.id.btn_go_to_bill_screen)
        }

        private var plot: Plot? = null

        fun bind(
            isFirst: Boolean,
            plot: Plot,
            listener: (DetailBillNegotiated) -> Unit,
            goBillActivity: (DetailBillNegotiated) -> Unit
        ) {
            this.plot = plot
            installmentLabel.text =
                "${itemView.context.getString(R.string.label_bill_to_concat_with_installments)} ${plot.installment.numberInstallment}"
            labelStatus.text =
                plot.installment.statusBill.labelStatus()
            labelStatus.setTextColor(itemView.context.resources.getColor(plot.installment.statusBill.colorStatus()))
            dueDate.text = plot.installment.dueDateFormatted
            value.text = plot.installment.formattedValueInstallment
            configButtonBillDetail(isFirst, plot, listener, goBillActivity)
        }

        /**
         * Builds the full bill passed to clickListener, with the plot id, codebar and payment id
         * (as a string) and code, plus the same label and due-date texts the read-only version
         * uses.
         */
        internal fun createDetailBill(plot: Plot): DetailBillNegotiated {
            return DetailBillNegotiated(
                plot.id,
                "Boleto ${plot.installment.numberInstallment}",
                plot.installment.debValueInstallment.toDouble(),
                "Vencimento em ${plot.installment.dueDateFormatted}",
                plot.installment.dueDateInstallmentLong,
                plot.installment.statusBill.name,
                plot.codebar,
                plot.payment.id.toString(),
                plot.payment.code
            )
        }

        private fun configButtonBillDetail(
            isFirst: Boolean,
            plot: Plot,
            listener: (DetailBillNegotiated) -> Unit,
            goBillActivity: (DetailBillNegotiated) -> Unit
        ) {
            // With isComposed=true and isFirst=true, only the detail button shows and it calls
            // listener. With isComposed=true and isFirst=false, only the screen button shows and
            // it calls goBillActivity with a read-only bill. With isComposed=false, isFirst is
            // ignored and every pending row shows the detail button.
            when {
                isComposed && isFirst -> {

                    // INVISIBLE rather than GONE keeps the hidden button's space, so both kinds of
                    // row lay out the same.
                    btnGoBillDetail.visibility = View.VISIBLE
                    btnGoBillScreen.visibility = View.INVISIBLE
                    // Setting the listener on each bind replaces the one a recycled holder kept,
                    // so a click acts on the plot now shown.
                    btnGoBillDetail.setOnClickListener {
                        listener(
                            createDetailBill(
                                plot
                            )
                        )
                    }
                }
                isComposed -> {
                    btnGoBillDetail.visibility = View.INVISIBLE
                    btnGoBillScreen.visibility = View.VISIBLE
                    btnGoBillScreen.setOnClickListener {
                        goBillActivity(
                            createDetailBillReadOnly(
                                plot
                            )
                        )
                    }

                }
                else -> {
                    btnGoBillDetail.visibility = View.VISIBLE
                    btnGoBillScreen.visibility = View.INVISIBLE
                    btnGoBillDetail.setOnClickListener {
                        listener(createDetailBill(plot))
                    }

                }
            }
        }

        /**
         * Fills only title, label, status and value by name, leaving out the id, codebar and
         * payment fields that createDetailBill passes.
         */
        internal fun createDetailBillReadOnly(plot: Plot): DetailBillNegotiated {
            return DetailBillNegotiated(
                title = "Vencimento em ${plot.installment.dueDateFormatted}",
                label = "Boleto ${plot.installment.numberInstallment}",
                status = plot.installment.statusBill.name,
                value = plot.installment.debValueInstallment.toDouble()
            )
        }
    }

    /**
     * Holder for every type outside the two pending ones. It has no buttons, so it needs no
     * callbacks.
     */
    inner class ItemPaidViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val installmentLabel: TextView by lazy {
            itemView.findViewById<TextView>(R.id.left_label_item_paid)
        }
        private val labelStatus: TextView by lazy {
            itemView.findViewById<TextView>(R.id.right_label_item_paid)
        }

        private var plot: Plot? = null
        /**
         * The text and color come from the same statusBill helpers as the pending row, so the
         * status looks the same in both layouts.
         */
        fun bind(plot: Plot) {
            this.plot = plot
            installmentLabel.text =
                "${itemView.context.getString(R.string.label_bill_to_concat_with_installments)} ${plot.installment.numberInstallment}"
            labelStatus.text = plot.installment.statusBill.labelStatus()
            labelStatus.setTextColor(itemView.context.resources.getColor(plot.installment.statusBill.colorStatus()))
        }
    }
}
