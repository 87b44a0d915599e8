/*
 * Adds a lambda to a wrapped button click; the wrapped click runs first through the base class,
 * then the lambda.
 */
package br.com.torlalin.cleanversion.base.dialog.click

import br.com.torlalin.cleanversion.base.dialog.builder.DialogProvider

class DefaultButtonClick(
    private val clickAction: () -> Unit = {},
    wrappee: DialogButtonClick
): DialogButtonClickDecorator(wrappee) {
    override fun onClick(provider: DialogProvider) {
        super.onClick(provider)
        this.clickAction()
    }
}
