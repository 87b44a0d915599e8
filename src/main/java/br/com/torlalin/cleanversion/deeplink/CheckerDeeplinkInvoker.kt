/*
 * Chooses between two deeplink invokers by evaluating the predicate on every invoke, passing the
 * context and Uri through unchanged.
 */
package br.com.torlalin.cleanversion.deeplink

import android.content.Context
import android.net.Uri

/**
 * With the default predicate trueInvoker never runs, and falseInvoker defaults to
 * DeepLink.HOME_ID.universalLinkInvoker.
 */
class CheckerDeeplinkInvoker @JvmOverloads constructor(
    private val expressionToCheck: () -> Boolean = { false },
    private val trueInvoker: DeeplinkInvoker,
    private val falseInvoker: DeeplinkInvoker = DeepLink.HOME_ID.universalLinkInvoker
) : DeeplinkInvoker {
    override fun invoke(context: Context, initialData: Uri?) {
        if (expressionToCheck.invoke()) {
            trueInvoker.invoke(context, initialData)
        } else {
            falseInvoker.invoke(context, initialData)
        }
    }
}
