/*
 * A RecyclerView adapter that shows PermissionDescription rows. updateContent swaps in a new list
 * and redraws every row. Each bound row shows its title and description and gets a click handler
 * that passes its item to the listener given at construction; that listener defaults to doing
 * nothing.
 */
package br.com.torlalin.cleanversion.permissions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import br.com.torlalin.cleanversion.R

class PermissionsBottomSheetAdapter(
  private val permissionClickListener: ((PermissionDescription) -> Unit) = {}
) : RecyclerView.Adapter<PermissionsBottomSheetAdapter.ViewHolder>() {

  // Starts empty, so the list shows no rows until updateContent is called.
  private var permissionDescriptions: List<PermissionDescription> = emptyList()

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    // attachToRoot is false because RecyclerView adds the row view itself.
    val view = LayoutInflater.from(parent.context)
      .inflate(R.layout.item_fragment_bottom_sheet_permissions, parent, false)
    return ViewHolder(view)
  }

  override fun getItemCount(): Int = permissionDescriptions.size

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    // The position indexes the list directly; it stays in range because getItemCount returns that
    // list's size.
    holder.bind(permissionDescriptions[position], permissionClickListener)
  }

  // Keeps the given list reference and rebinds every row, with no diffing. For example, going from
  // 6 items to 2 redraws both remaining rows.
  fun updateContent(options: List<PermissionDescription>) {
    permissionDescriptions = options
    notifyDataSetChanged()
  }

  class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(
      permissionDescription: PermissionDescription,
      permissionClickListener: (PermissionDescription) -> Unit
    ) {
      setupTitle(permissionDescription)
      setupDescription(permissionDescription)
      setupClickListener(permissionDescription, permissionClickListener)
    }

    private fun setupDescription(permissionDescription: PermissionDescription) {
      itemView.findViewById<TextView>(R.id.text_view_permissions_description)
        .text = permissionDescription.description
    }

    private fun setupTitle(permissionDescription: PermissionDescription) {
      itemView.findViewById<TextView>(R.id.text_view_permissions_title)
        .text = permissionDescription.title
    }

    private fun setupClickListener(
      permissionDescription: PermissionDescription,
      permissionClickListener: (PermissionDescription) -> Unit
    ) {
      // The listener is replaced on every bind, so a recycled view reports the item it currently
      // shows.
      itemView.setOnClickListener {
        permissionClickListener.invoke(permissionDescription)
      }
    }
  }
}
