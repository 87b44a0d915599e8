/*
 * Builds an explicit intent for the given activity class, lets each preparation adjust it in list
 * order, and starts it from the given context.
 */
package br.com.torlalin.cleanversion.deeplink

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens one activity, with the link as the intent's data, after the preparations change the intent.
 */
class IntentDeeplinkInvoker @JvmOverloads constructor(
    private val activityClass: Class<out Activity>,
    private val intentPreparations: List<IntentPreparation> = listOf()
) : DeeplinkInvoker {

    /**
     * A hook that can add extras or flags to the intent before it is started.
     */
    interface IntentPreparation {
        fun prepareIntent(intent: Intent)
    }

    override fun invoke(context: Context, initialData: Uri?) {
        val intent = Intent(context, activityClass)
        // Set before the preparations run, so they can read or replace the link data.
        intent.data = initialData
        intentPreparations.forEach { it.prepareIntent(intent) }
        // Starting an activity from a non-activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
