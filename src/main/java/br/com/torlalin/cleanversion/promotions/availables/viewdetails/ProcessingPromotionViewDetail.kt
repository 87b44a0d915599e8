/*
 * Renders a promotion that is being processed. bind writes the name, the message and a label
 * string resource chosen by getProcessingTypeText. Unlike the available row, it sets no click
 * listener, so click is ignored.
 */
package br.com.torlalin.cleanversion.promotions.availables.viewdetails

import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.promotions.availables.viewholders.PromotionViewHolder
import br.com.torlalin.cleanversion.promotions.domain.Promotion
import kotlinx.android.synthetic.main.line_view_processing_promotion_summary.view.*

class ProcessingPromotionViewDetail(private val promotion: Promotion) : PromotionViewDetail {

    override val layout: Int
        get() =R.layout.line_view_processing_promotion_summary

    override fun bind(holder: PromotionViewHolder, click: ((Promotion) -> Unit)?) {
        holder.itemView.text_title.text = promotion.name
        holder.itemView.text_description.text = promotion.message
        holder.itemView.text_view_processing_type.setText(getProcessingTypeText())
    }

    // For a processing promotion that is contracted this returns the cancelation label, and for
    // one that is not contracted the contract label. A promotion that is not processing gets
    // R.string.empty.
    private fun getProcessingTypeText(): Int {
        return if (promotion.isProcessing) {
            if (promotion.isContracted) R.string.promotion_processing_type_cancelation else R.string.promotion_processing_type_contract
        } else {
            R.string.empty
        }
    }
}
