/*
 * Holds a button's label and click handler; setupTextAndClick replaces both together, and
 * handleClick passes the dialog provider to whichever click is currently stored.
 */
package br.com.torlalin.cleanversion.base.dialog.click

import br.com.torlalin.cleanversion.base.dialog.builder.DialogProvider

class DialogActionClick {
    var text: String? = ""

    var click: DialogButtonClick = DialogButtonClick.emptyButtonClick

    fun setupTextAndClick(text: String?, click: DialogButtonClick) {
        this.text = text
        this.click = click
    }

    fun handleClick(provider: DialogProvider) {
        click.onClick(provider)
    }
}
