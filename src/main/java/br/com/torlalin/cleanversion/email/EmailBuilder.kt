/*
 * Collects a recipient and an optional subject and body from lambdas. build checks the recipient
 * against Android's email pattern, throws InvalidEmailException on a mismatch, and otherwise
 * returns a mailto string. to must run before build, because the recipient is lateinit.
 */
package br.com.torlalin.cleanversion.email

import android.net.Uri
import android.util.Patterns

class EmailBuilder {
    private lateinit var recipientAddress: String
    private var subject: String? = null
    private var body: String? = null

    fun to( lambda: () -> String ) {
        recipientAddress = lambda()
    }

    fun subject( lambda: () -> String ) {
        subject = lambda()
    }

    fun body( lambda: () -> String ) {
        body = lambda()
    }

    fun build(): String {
        if ( recipientAddressIsInvalid() ) {
            throw InvalidEmailException()
        }
        return makeContent()
    }
    private fun recipientAddressIsInvalid() =
        ! Patterns.EMAIL_ADDRESS.matcher( recipientAddress ).matches()

    private fun makeContent(): String {
        // A subject of "Hi there" yields mailto:<recipient>?&subject=Hi%20there, and parts left
        // null are omitted.
        val header = "mailto:$recipientAddress" + '?'
        return StringBuilder( header ).apply {
            subject?.let {
                append( "&subject=${Uri.encode( it )}" )
            }
            body?.let {
                append( "&body=${Uri.encode( it )}" )
            }
        }.toString()
    }

    class InvalidEmailException : Throwable()
}
