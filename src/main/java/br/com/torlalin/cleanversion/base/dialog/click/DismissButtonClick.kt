/*
 * Runs the wrapped click, then dismisses the provider's dialog, so the wrapped handler still sees
 * the dialog open.
 */
package br.com.torlalin.cleanversion.base.dialog.click

import br.com.torlalin.cleanversion.base.dialog.builder.DialogProvider

class DismissButtonClick(
    wrappee: DialogButtonClick
): DialogButtonClickDecorator(wrappee) {
    override fun onClick(provider: DialogProvider) {
        super.onClick(provider)
        provider.dialog.dismiss()
    }
}
