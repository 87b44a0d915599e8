/*
 * A click that ignores the provider and does nothing, for buttons with no action.
 */
package br.com.torlalin.cleanversion.base.dialog.click

import br.com.torlalin.cleanversion.base.dialog.builder.DialogProvider

class EmptyButtonClick: DialogButtonClick {
    override fun onClick(provider: DialogProvider) { }
}
