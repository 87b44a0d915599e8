/*
 * Contract for handling a deeplink, given a Context and an optional Uri.
 */
package br.com.torlalin.cleanversion.deeplink

import android.content.Context
import android.net.Uri

interface DeeplinkInvoker {
    fun invoke(context: Context, initialData: Uri?)
}
