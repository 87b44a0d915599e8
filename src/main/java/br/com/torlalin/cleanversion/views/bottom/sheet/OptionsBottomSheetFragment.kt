/*
 * Shows a bottom sheet that lists titled actions. Callers fill a Definition inside a lambda, the
 * companion factory stores the resulting list on a new fragment, and once the activity is created
 * that list goes to a RecyclerView adapter. The adapter is given a lambda that dismisses the
 * sheet. The options live only in memory, so a sheet restored from saved state is dismissed in
 * onCreate and never shown empty.
 */
package br.com.torlalin.cleanversion.views.bottom.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.com.torlalin.cleanversion.CleanVersionApplicationConfig
import br.com.torlalin.cleanversion.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class OptionsBottomSheetFragment : BottomSheetDialogFragment() {

    companion object {

        /**
         * Runs the lambda with a fresh Definition as its receiver, so each option call inside it
         * appends in order: option("A"){} followed by option("B"){} lists A above B.
         */
        fun createBottomSheet(optionDefinition: Definition.() -> Unit): OptionsBottomSheetFragment {
            val definition = Definition().apply(optionDefinition)
            return create(definition.options)
        }

        private fun create(options: List<BottomSheetOption>): OptionsBottomSheetFragment = OptionsBottomSheetFragment().apply {
            this.options = options
        }
    }

    class Definition {

        internal val options = mutableListOf<BottomSheetOption>()

        fun option(title: CharSequence?, executor: () -> Unit) {
            options.add(BottomSheetOption(title, executor))
        }

        /**
         * Resolves the string at once through the application context, not the fragment's context,
         * so the title is fixed when the definition runs, before any fragment exists.
         */
        fun option(@StringRes titleRes: Int, executor: () -> Unit) {
            val context = CleanVersionApplicationConfig.getApplicationContext()
            options.add(BottomSheetOption(context.getString(titleRes), executor))
        }
    }

    /**
     * Given a lambda that closes the sheet; when that lambda is called is decided inside the
     * adapter.
     */
    private val adapter = BottomSheetOptionsAdapter {
        dismiss()
    }

    /**
     * Set only by create, before the fragment is attached; until then the sheet has nothing to
     * list. The actions cannot be saved, so a sheet the system recreates closes in onCreate.
     */
    private var options: List<BottomSheetOption> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_options_bottom_sheet, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupRecycler()
    }

    /**
     * Called from onActivityCreated, which comes after onCreateView has inflated the layout, so
     * requireView() returns the sheet that holds R.id.recycler_view.
     */
    private fun setupRecycler() {
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(context)
        adapter.updateContent(options)
    }
}
