/*
 * Supplies the cards of the facilities carousel to a RecyclerView, one card per item in a list
 * that is fixed when the adapter is built. On bind, each card gets the item's title, its icon
 * above the text, a fixed pixel width from the caller, and a click listener that passes the item
 * to the caller's callback.
 */
package br.com.torlalin.cleanversion.home.view.facilities

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import br.com.torlalin.cleanversion.R

class FacilitiesCarouselAdapter(
    private val itemSizeInPixels: Int,
    private val items: List<FacilitiesItemDescription> = emptyList(),
    private val clickCallback: (FacilitiesItemDescription) -> Unit = {}
) : RecyclerView.Adapter<FacilitiesCarouselAdapter.ViewHolder>() {

    companion object {
        const val MINIMUM_FACILITIES_ITEM_WIDTH = 120f
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val item = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.line_view_facilities_carousel_item, parent, false)
        return ViewHolder(item)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val current = items[position]
        holder.itemView.findViewById<TextView>(R.id.text_title).text = current.title
        // The second slot is the top drawable, so the icon sits above the title; a null iconId
        // becomes 0, which clears any icon left on a recycled view.
        holder.itemView.findViewById<TextView>(R.id.text_title)
            .setCompoundDrawablesWithIntrinsicBounds(0, current.iconId ?: 0, 0, 0)
        // Every card gets the same caller-given width, while its height follows its content.
        holder.itemView.layoutParams = ConstraintLayout.LayoutParams(itemSizeInPixels, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        holder.itemView.setOnClickListener { clickCallback(current) }
    }
}
