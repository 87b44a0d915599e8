/*
 * Shows dialog buttons as a vertical list: the constructor inflates its layout into this frame and
 * wires recycler_view with a linear layout manager, divider lines and the adapter, and addButton
 * passes each VerticalDialogButton to that adapter.
 */
package br.com.torlalin.cleanversion.views.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import br.com.torlalin.cleanversion.R
import kotlinx.android.synthetic.main.fragment_dialog_buttons_vertical.view.*

class VerticalDialogButtonsView : FrameLayout {

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.fragment_dialog_buttons_vertical, this, true)

        recycler_view.layoutManager = LinearLayoutManager(context)
        recycler_view.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        recycler_view.adapter = adapter
    }

    // Initialised before the constructor body runs despite its position, because property
    // initializers execute right after the super call.
    private val adapter: Adapter = Adapter()

    fun addButton(title: CharSequence?, execution: () -> Unit) {
        adapter.add(VerticalDialogButton(title, execution))
    }

    fun addButton(button: VerticalDialogButton) {
        adapter.add(button)
    }

}
