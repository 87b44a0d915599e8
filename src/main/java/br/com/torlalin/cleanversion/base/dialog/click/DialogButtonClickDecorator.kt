/*
 * Base decorator that forwards onClick to the wrapped click, so subclasses add behaviour by
 * calling super.
 */
package br.com.torlalin.cleanversion.base.dialog.click

import br.com.torlalin.cleanversion.base.dialog.builder.DialogProvider

open class DialogButtonClickDecorator(
    private val wrappee: DialogButtonClick
): DialogButtonClick {
    override fun onClick(provider: DialogProvider) {
        this.wrappee.onClick(provider)
    }
}
