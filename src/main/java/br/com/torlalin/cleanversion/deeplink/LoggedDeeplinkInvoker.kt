package br.com.torlalin.cleanversion.deeplink

import android.content.Context
import android.net.Uri
import br.com.torlalin.cleanversion.util.SessionUtils

/**
 * Runs the decorated route for a logged user, else the alternative (the login screen by default).
 */
class LoggedDeeplinkInvoker(
    private val decoratedInvoker: DeeplinkInvoker,
    private val alternativeRoute: DeeplinkInvoker
) : DeeplinkInvoker {

    override fun invoke(context: Context, initialData: Uri?) {
        if (SessionUtils.userNeedsToLogin(context)) {
            alternativeRoute.invoke(context, initialData)
        } else {
            decoratedInvoker.invoke(context, initialData)
        }
    }
}
