/*
 * Provider matched by the identifier "error_mode_normal"; executing it opens the normal error
 * screen as the root of a fresh task.
 */
package br.com.torlalin.cleanversion.dynamicscreens.providers

import android.content.Context
import br.com.torlalin.cleanversion.dynamicscreens.screens.normalerror.NormalErrorModeActivity

class ErrorNormalScreenProvider : DynamicScreenProvider {
    override fun identifier(): String {
        return "error_mode_normal"
    }

    override fun execute(context: Context) {
        NormalErrorModeActivity.startActivity(context)
    }

    override fun analyticsEventName(): String {
        return ""
    }
}
