/*
 * Defines a dialog button's action, run with a DialogProvider, and ready-made chains built by
 * wrapping EmptyButtonClick in DismissButtonClick and DefaultButtonClick.
 */
package br.com.torlalin.cleanversion.base.dialog.click

import br.com.torlalin.cleanversion.base.dialog.builder.DialogProvider

/**
 * A button's click, decorated by DialogButtonClickDecorator subclasses and ended by EmptyButtonClick.
 */
interface DialogButtonClick {
    fun onClick(provider: DialogProvider)

    companion object {
        val emptyButtonClick: DialogButtonClick = EmptyButtonClick()

        val dismissButtonClick: DialogButtonClick = DismissButtonClick(EmptyButtonClick())

        // The action defaults to a no-op lambda, so calling with no argument still builds a
        // three-layer chain.
        fun getDefaultDismissClick(action: () -> Unit = {}): DialogButtonClick =
            DismissButtonClick(DefaultButtonClick(action, EmptyButtonClick()))
    }
}
