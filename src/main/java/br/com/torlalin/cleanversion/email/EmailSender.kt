/*
 * Sends a mailto string as an ACTION_SENDTO intent from the held Context. The static sendEmail
 * first applies the builder DSL and builds the string, so InvalidEmailException surfaces before
 * any intent is started.
 */
package br.com.torlalin.cleanversion.email

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

class EmailSender( private val context: Context ) {
    companion object {
        @JvmStatic
        fun sendEmail( context: Context, def: EmailBuilder.() -> Unit ) {
            val emailBuilder = EmailBuilder().apply( def )
            val emailContent = emailBuilder.build()

            val emailSender = EmailSender( context )
            emailSender.send( emailContent )
        }
    }

    fun send( mailToDefinition: String ) {
        val intentEmail = Intent( Intent.ACTION_SENDTO )
        intentEmail.data = Uri.parse( mailToDefinition )

        try {
            context.startActivity( intentEmail )
        } catch ( e: ActivityNotFoundException ) {
            throw NoEmailClientAvailableException()
        }
    }

    class NoEmailClientAvailableException : Throwable()
}
