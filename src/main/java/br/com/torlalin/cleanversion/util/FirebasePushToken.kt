/*
 * Fetches a Firebase Instance ID token on a new background thread, using the sender ID and scope
 * from string resources, and passes the token to the callback.
 */
package br.com.torlalin.cleanversion.util

import br.com.torlalin.cleanversion.CleanVersionApplicationConfig
import br.com.torlalin.cleanversion.R

import com.google.firebase.iid.FirebaseInstanceId

object FirebasePushToken {

    @JvmStatic
    fun provide(callback: (String?) -> Unit) {
        val context = CleanVersionApplicationConfig.getApplicationContext()

        val thread = Thread(object : Runnable {

            override fun run() {
                // getToken blocks, which is why it runs off the caller's thread; any exception
                // turns into a null token.
                val token = try {
                    val authorizedEntity = context.getString(R.string.firebase_sender_id)
                    val scope = context.getString(R.string.firebase_scope)
                    FirebaseInstanceId.getInstance().getToken(authorizedEntity, scope)
                } catch (e: Exception) {
                    null
                }
                // The callback runs on this worker thread, so UI work has to be posted back to the
                // main thread.
                callback(token)
            }
        })

        thread.start()
    }
}
