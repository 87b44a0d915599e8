/*
 * Renders BottomSheetOption entries as platform single-line rows with centered text and a
 * touch-feedback background. A tap first calls the adapter-wide onOptionSelected callback and then
 * the option's own executor. updateContent swaps the whole list and redraws every row.
 */
package br.com.torlalin.cleanversion.views.bottom.sheet

import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class BottomSheetOptionsAdapter(
    private val onOptionSelected: () -> Unit
) : RecyclerView.Adapter<BottomSheetOptionsAdapter.ViewHolder>() {

    private var options: List<BottomSheetOption> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_1, parent, false)
            .let(::ViewHolder)
    }

    override fun getItemCount(): Int = options.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val option = options[position]
        holder.title = option.title
        // The lambda captures the option bound at this position, and rebinding the holder replaces
        // the listener.
        holder.onClick = {
            onOptionSelected()
            option.executor()
        }
    }

    fun updateContent(options: List<BottomSheetOption>) {
        this.options = options
        // The list reference is swapped without diffing, so every visible row is rebound.
        notifyDataSetChanged()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            val attr = TypedValue()
            // Resolves the theme's selectableItemBackground attribute to a drawable resource id
            // for the row background.
            view.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, attr, true)
            itemView.setBackgroundResource(attr.resourceId)
            itemView.findViewById<TextView>(android.R.id.text1).gravity = Gravity.CENTER
        }

        var onClick: () -> Unit = {}
            set(value) {
                field = value
                // No listener is installed until the first assignment, so an unbound row does
                // nothing on click.
                itemView.setOnClickListener { value.invoke() }
            }

        var title: CharSequence? = ""
            set(value) {
                field = value
                itemView.findViewById<TextView>(android.R.id.text1).text = value
            }
    }
}
