/*
 * Shows tags as a single-choice RecyclerView list. The adapter remembers one checked position, and
 * each bind marks only that row as selected. Tapping a row's text stores its position, rebinds
 * every row and passes a UserAnswer built from that tag to the clicked callback.
 */
package br.com.torlalin.troubleshooting.feedback.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import br.com.torlalin.troubleshooting.R
import br.com.torlalin.troubleshooting.feedback.models.Tags
import br.com.torlalin.troubleshooting.feedback.models.UserAnswer

class TagsRecyclerViewAdapter(private val tags: List<Tags>, private val clicked:(UserAnswer) -> Unit): RecyclerView.Adapter<TagsRecyclerViewAdapter.TagsViewHolder>() {

    /**
     * -1 matches no row, so all rows start deselected.
     */
    private var lastCheckedPosition: Int = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagsViewHolder = TagsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.recyclerview_item_tags_healing_feedback, parent, false))

    override fun getItemCount(): Int = tags.size

    fun getTag(position: Int) = tags[position]

    override fun onBindViewHolder(holder: TagsViewHolder, position: Int) {
        // bind always deselects first; the check below then restores selection, so a recycled
        // holder never keeps an old row's state.
        holder.bind(getTag(position))
        if (lastCheckedPosition == position) {
            holder.selectItem()
        } else {
            holder.deselectItem()
        }
    }

    inner class TagsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        private val tagDescription: TextView by lazy { itemView.findViewById<TextView>(R.id.tag_feedback_description) }
        private var tag: Tags? = null

        fun bind(tag: Tags) {
            this.tag = tag
            this.tagDescription.text = this.tag?.name
            // The listener is on the text view only, so taps elsewhere in the row are ignored.
            this.tagDescription.setOnClickListener(this)
            deselectItem()
        }

        fun selectItem() {
            this.tagDescription.isSelected = true
        }

        fun deselectItem() {
            this.tagDescription.isSelected = false
        }

        override fun onClick(v: View?) {
            // Example: with row 0 checked, tapping row 2 stores 2, and the full rebind deselects
            // row 0 and selects row 2.
            lastCheckedPosition = adapterPosition
            notifyDataSetChanged()

            this.tag?.let {
                // The third field is whatever shouldExplain returns for the tag's own name.
                val answer = UserAnswer(it.id, it.name, it.shouldExplain(it.name))
                clicked(answer)
            }
        }
    }
}
