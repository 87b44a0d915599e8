/*
 * Shows permission descriptions as rows in a RecyclerView, each with a title and a description,
 * and passes a tap on a row's container to the listener given at construction. updateContent
 * replaces the whole backing list and then notifies the adapter, so getItemCount and
 * onBindViewHolder read the new items. Every view holder receives the same listener and reattaches
 * it to whichever permission it is bound to.
 */
package br.com.torlalin.cleanversion.permissions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import br.com.torlalin.cleanversion.R

class PermissionsBottomSheetAdapter(
    private val onClickListener: (PermissionDescription) -> Unit
) : RecyclerView.Adapter<PermissionsBottomSheetAdapter.PermissionsBottomSheetViewHolder>() {
    /**
     * The adapter owns this list. updateContent copies the caller's items into it, so later
     * changes to the caller's list are not shown until updateContent is called again.
     */
    private var permissions: MutableList<PermissionDescription> = mutableListOf()

    fun updateContent(newPermissions: List<PermissionDescription>) {
        permissions.clear()
        permissions.addAll(newPermissions)
        // No per-item diff is computed, so every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PermissionsBottomSheetAdapter.PermissionsBottomSheetViewHolder {
        val view = LayoutInflater.from(
            parent.context
        ).inflate(R.layout.item_bottom_sheet_permissions, parent, false)

        return PermissionsBottomSheetViewHolder(view, onClickListener)
    }

    override fun onBindViewHolder(holder: PermissionsBottomSheetViewHolder, position: Int) {
        holder.bindData(permissions[position])
    }

    override fun getItemCount(): Int = permissions.size

    class PermissionsBottomSheetViewHolder(
        itemView: View,
        private val onClickListener: (PermissionDescription) -> Unit
    ) : RecyclerView.ViewHolder(itemView) {
        private val titleView = itemView.findViewById<AppCompatTextView>(R.id.text_view_title)
        private val descriptionView = itemView.findViewById<AppCompatTextView>(R.id.text_view_description)
        private val layoutContainer = itemView.findViewById<ConstraintLayout>(R.id.container_layout)

        fun bindData(permission: PermissionDescription) {
            titleView.text = permission.title
            descriptionView.text = permission.description
            // The listener is set again on each bind. A recycled row therefore reports the
            // permission it shows now, not the one it held before.
            layoutContainer.setOnClickListener {
                onClickListener(permission)
            }
        }
    }
}
