/*
 * A bottom sheet fragment that shows a list of permission rows and a single button. It is built
 * through createBottomSheet, whose Definition receiver collects the rows, the button and a dismiss
 * callback. create then copies these into a new fragment's fields. Once the activity is created,
 * the button and the recycler are wired from those fields, and tapping a row or the button runs
 * that item's action. The sheet is forced open to its expanded state when shown, and each
 * dismissal runs the stored dismiss callback.
 */
package br.com.torlalin.cleanversion.permissions

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout

import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import br.com.torlalin.cleanversion.CleanVersionApplicationConfig
import br.com.torlalin.cleanversion.R

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class PermissionsBottomSheetDialog : BottomSheetDialogFragment() {
    /**
     * These defaults (an empty list, a blank button whose action does nothing, a dismiss callback
     * that does nothing) stay in place unless create replaces them.
     */
    private var permissionDescriptions: List<PermissionDescription> = listOf()
    private var buttonDescription: PermissionDescription = PermissionDescription("", action = {})
    private var onDismissListener: (() -> Unit) = { }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_bottom_sheet_permissions, container, false)
    }

    /**
     * Setup waits until this point because both helpers find their views through requireView,
     * which throws before onCreateView has returned a view.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupButton()
        setupRecycler()

    }

    private fun setupRecycler() {
        // A tapped row only runs the action stored in its own PermissionDescription.
        val adapter = PermissionsBottomSheetAdapter { selectedPermission ->
            selectedPermission.action()
        }
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).isNestedScrollingEnabled = false
        adapter.updateContent(permissionDescriptions)
    }

    private fun setupButton() {
        requireView().findViewById<Button>(R.id.button_start_now).text = buttonDescription.title
        requireView().findViewById<Button>(R.id.button_start_now).setOnClickListener {
            buttonDescription.action()
        }
    }

    companion object {
        /**
         * Example: createBottomSheet { addItem(titleRes, descRes); setupButton(buttonRes) { } }
         * gives a sheet with one row and a labelled button. Rows appear in the order addItem was
         * called.
         */
        fun createBottomSheet(optionDefinition: PermissionsBottomSheetDialog.Definition.() -> Unit): PermissionsBottomSheetDialog {
            val definitions = Definition()
            definitions.optionDefinition()
            return PermissionsBottomSheetDialog.create(definitions)
        }

        /**
         * This is private, so sheets can only be built through createBottomSheet.
         */
        private fun create(definitions: Definition): PermissionsBottomSheetDialog {
            return PermissionsBottomSheetDialog().apply {
                permissionDescriptions = definitions.options
                buttonDescription = definitions.buttonDescription
                onDismissListener = definitions.onDismissListener
            }
        }
    }

    /**
     * The internal constructor means that only code in this module can create a Definition
     * directly.
     */
    class Definition internal constructor() {
        internal val options = mutableListOf<PermissionDescription>()
        internal var buttonDescription: PermissionDescription = PermissionDescription("", action = {})
        internal var onDismissListener: (() -> Unit) = { }

        /**
         * Both strings are resolved right away from the application context held by
         * CleanVersionApplicationConfig, so the row stores finished text. If no action is given, a
         * tap does nothing.
         */
        fun addItem(@StringRes title: Int, @StringRes description: Int, action: () -> Unit = {}) {
            with (CleanVersionApplicationConfig.getApplicationContext()) {
                options.add(PermissionDescription(title = getString(title), description = getString(description), action = action))
            }

        }

        /**
         * Each call replaces the previous button. No description is set because the button shows
         * only its title.
         */
        fun setupButton(@StringRes titleRes: Int, action: () -> Unit) {
            buttonDescription = PermissionDescription(title = CleanVersionApplicationConfig.getApplicationContext().getString(titleRes), action = action)
        }

        fun setOnDismissListener(listener: () -> Unit) {
            onDismissListener = listener
        }
    }

    /**
     * Makes the dialog use the bottomSheetStyleWrapper style.
     */
    override fun getTheme() = R.style.bottomSheetStyleWrapper

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Show the sheet fully expanded as soon as it appears
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheet: FrameLayout? = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet)
            // The !! throws if the dialog has no design_bottom_sheet view when it is shown.
            val behavior = BottomSheetBehavior.from(bottomSheet!!)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    /**
     * The dismiss callback runs after the base class has finished handling the dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener.invoke()
    }
}
