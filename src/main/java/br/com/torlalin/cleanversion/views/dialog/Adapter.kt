/*
 * Backs a vertical list of dialog buttons. Each added VerticalDialogButton becomes a row built
 * from the platform's single-line list item, centred, in small orange text. Clicking a row runs
 * that button's action, and rows appear in the order add is called.
 */
package br.com.torlalin.cleanversion.views.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import br.com.torlalin.cleanversion.R

internal class Adapter : RecyclerView.Adapter<Adapter.ViewHolder>() {

    private val buttons = mutableListOf<VerticalDialogButton>()

    fun add(button: VerticalDialogButton) {
        buttons.add(button)
        // Refreshes the whole list on every add, even though only the last row is new.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
        return ViewHolder(
            view
        )
    }

    override fun getItemCount(): Int = buttons.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(buttons[position])
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Looked up on every access rather than cached, and it relies on simple_list_item_1
         * holding a TextView with id text1.
         */
        val textView: TextView
            get() = itemView.findViewById(android.R.id.text1)

        init {
            textView.gravity = Gravity.CENTER
            textView.textSize = 13f
            textView.setTextColor(ContextCompat.getColor(itemView.context, R.color.orangeColor))
        }

        fun bind(button: VerticalDialogButton) {
            textView.text = button.title
            // Replaces the listener from the row's earlier binding, so a recycled row runs only
            // its current button's action.
            itemView.setOnClickListener {
                button.execution()
            }
        }
    }
}
