/*
 * Renders a section header row. bind resolves titleResource to text through the item view's
 * context and writes it to the section title view. The click callback is never used.
 */
package br.com.torlalin.cleanversion.promotions.availables.viewdetails

import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.promotions.availables.viewholders.PromotionViewHolder
import br.com.torlalin.cleanversion.promotions.domain.Promotion
import kotlinx.android.synthetic.main.line_view_section_promotion_summary.view.*

class SectionPromotionViewDetail(private val titleResource: Int) : PromotionViewDetail {

    override fun bind(holder: PromotionViewHolder, click: ((Promotion) -> Unit)?) {
        // titleResource must be a valid string resource id, or getString throws.
        val title = holder.itemView.context.getString(titleResource)
        holder.itemView.text_view_section_title.text = title
    }

    override val layout: Int
        get() = R.layout.line_view_section_promotion_summary
}
