/*
 * Renders one available promotion as a summary row. bind fills the title, description and icon
 * from the held Promotion, and getIconForPromotionStatus picks the icon from the recommended flag.
 */
package br.com.torlalin.cleanversion.promotions.availables.viewdetails

import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.promotions.availables.viewholders.PromotionViewHolder
import br.com.torlalin.cleanversion.promotions.domain.Promotion
import kotlinx.android.synthetic.main.line_view_promotion_summary.view.*

class AvailablePromotionViewDetail(private val promotion: Promotion) : PromotionViewDetail {

    override val layout: Int
        get() = R.layout.line_view_promotion_summary

    override fun bind(holder: PromotionViewHolder, click: ((Promotion) -> Unit)?) {
        holder.itemView.text_title.text = promotion.name
        holder.itemView.text_description.text = promotion.summary
        holder.itemView.image_view_icon.setImageResource(getIconForPromotionStatus())

        // The whole row is the tap target. With a null click the listener is still set, but a tap
        // does nothing.
        holder.itemView.setOnClickListener {
            click?.invoke(promotion)
        }
    }

    // A recommended promotion gets the summary icon, and any other promotion gets the active icon.
    private fun getIconForPromotionStatus(): Int {
        return if (promotion.isRecommendedPromotion) {
            R.drawable.ic_promotion_summary
        } else {
            R.drawable.ic_promotion_active
        }
    }
}
