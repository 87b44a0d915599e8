/*
 * IntentDeeplinkInvoker preparation step that strips the intent's data Uri by setting it to null.
 */
package br.com.torlalin.cleanversion.deeplink

import android.content.Intent

class DataCleaningIntentPreparation : IntentDeeplinkInvoker.IntentPreparation {
    override fun prepareIntent(intent: Intent) {
        intent.data = null
    }
}
