/*
 * Contract for one row kind: layout names the row's layout resource, and bind fills a holder
 * inflated from that layout.
 */
package br.com.torlalin.cleanversion.promotions.availables.viewdetails

import br.com.torlalin.cleanversion.promotions.availables.viewholders.PromotionViewHolder
import br.com.torlalin.cleanversion.promotions.domain.Promotion

interface PromotionViewDetail {

    val layout: Int

    fun bind(holder: PromotionViewHolder, click: ((Promotion) -> Unit)?)
}
