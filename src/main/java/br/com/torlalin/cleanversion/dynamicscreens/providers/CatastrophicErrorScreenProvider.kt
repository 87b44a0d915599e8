/*
 * Provider matched by the identifier "error_mode_catastrophic"; executing it opens the
 * catastrophic error screen as the root of a fresh task.
 */
package br.com.torlalin.cleanversion.dynamicscreens.providers

import android.content.Context
import br.com.torlalin.cleanversion.dynamicscreens.screens.catastrophicerror.CatastrophicErrorModeActivity

class CatastrophicErrorScreenProvider : DynamicScreenProvider {
    override fun identifier(): String {
        return "error_mode_catastrophic"
    }

    override fun execute(context: Context) {
        CatastrophicErrorModeActivity.startActivity(context)
    }

    override fun analyticsEventName(): String {
        return ""
    }
}
