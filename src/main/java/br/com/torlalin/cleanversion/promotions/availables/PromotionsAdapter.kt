/*
 * Shows PromotionViewDetail items in a RecyclerView, each item's layout resource serving as its
 * view type so that a holder can be inflated straight from it. Binding goes to PromotionViewHolder
 * along with the optional click listener.
 */
package br.com.torlalin.cleanversion.promotions.availables

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import br.com.torlalin.cleanversion.promotions.availables.viewdetails.PromotionViewDetail
import br.com.torlalin.cleanversion.promotions.availables.viewholders.PromotionViewHolder
import br.com.torlalin.cleanversion.promotions.domain.Promotion

class PromotionsAdapter(private val promotionsClickListener: ((promotion: Promotion) -> Unit)? = null)
    : RecyclerView.Adapter<PromotionViewHolder>() {

    /**
     * Only a new assignment refreshes the list; changing the contents of an already assigned
     * mutable list does not notify the view.
     */
    var promotions: List<PromotionViewDetail> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    // The view type is the layout resource id of the item.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromotionViewHolder {
        return PromotionViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
    }

    override fun getItemCount(): Int = promotions.size

    override fun getItemViewType(position: Int): Int = promotions[position].layout

    override fun onBindViewHolder(holder: PromotionViewHolder, position: Int) {
        holder.bind(promotions[position], promotionsClickListener)
    }
}
