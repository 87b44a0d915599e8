/*
 * Renders search content as a flat RecyclerView list. Setting content maps it through
 * ContentMapper into view items; each item supplies its own view type and binds itself using the
 * item and section click listeners.
 */
package br.com.torlalin.cleanversion.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class SectionsAdapter(
    private val itemClickListener: (selected: SearchResult) -> Unit,
    private val sectionClickListener: (selected: SectionType) -> Unit
) : RecyclerView.Adapter<Holder>() {


    private var resultViewItems = emptyList<ResultViewItem>()

    var content = SearchContent.empty()
        set(value) {
            // The mapped list is stored before notifyDataSetChanged so that count, type and bind
            // calls read the new items.
            resultViewItems = ContentMapper(value).map()
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val inflater = LayoutInflater.from(parent.context)
        // The view type is inflated directly, so each item's viewType() must be a layout resource
        // id.
        val root = inflater.inflate(viewType, parent, false)
        return Holder(root)
    }

    override fun getItemViewType(position: Int): Int {
        return resultViewItems[position].viewType()
    }

    override fun getItemCount(): Int =
        resultViewItems.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        resultViewItems[position].setupHolder(holder, itemClickListener, sectionClickListener)
    }

}
