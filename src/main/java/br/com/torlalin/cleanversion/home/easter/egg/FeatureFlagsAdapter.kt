/*
 * Shows feature flags as rows of a name and a checkbox. Callers push a name-to-state map through
 * updateFeatures, which turns it into a name-sorted list; binding reads that list by position, so
 * its order is the on-screen order.
 */
package br.com.torlalin.cleanversion.home.easter.egg

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import br.com.torlalin.cleanversion.R

class FeatureFlagsAdapter : RecyclerView.Adapter<FeatureFlagsAdapter.ViewHolder>() {

    private var features: List<Pair<String, Boolean>> = listOf()

    fun updateFeatures(features: Map<String, Boolean>) {
        // Sorting by key gives alphabetical rows, e.g. {b=true, a=false} becomes
        // [(a,false),(b,true)]; the map itself promises no order.
        this.features = features.toList().sortedBy { it.first }
        // The whole list is replaced with no per-item diff, so every row is rebound.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.line_view_feature_flag, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return features.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val feature = features[position]
        holder.setFeature(feature.first)
        holder.setActive(feature.second)
    }

    /**
     * Looks up the text view and checkbox on every bind instead of caching them.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun setFeature(feature: String) {
            itemView.findViewById<TextView>(R.id.text_view).text = feature
        }

        fun setActive(active: Boolean) {
            itemView.findViewById<CheckBox>(R.id.check_box).isChecked = active
        }
    }
}
