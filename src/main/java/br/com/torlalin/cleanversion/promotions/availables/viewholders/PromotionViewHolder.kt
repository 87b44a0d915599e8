/*
 * Holds one promotion row view and hands binding to the given PromotionViewDetail. The detail, not
 * the holder, decides which views are filled and whether click is attached.
 */
package br.com.torlalin.cleanversion.promotions.availables.viewholders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import br.com.torlalin.cleanversion.promotions.availables.viewdetails.PromotionViewDetail
import br.com.torlalin.cleanversion.promotions.domain.Promotion

class PromotionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(details: PromotionViewDetail, click: ((Promotion) -> Unit)?) {
        details.bind(this, click)
    }
}
