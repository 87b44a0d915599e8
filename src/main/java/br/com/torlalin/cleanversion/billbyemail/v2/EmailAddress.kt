/*
 * Wraps a raw string and checks it against Android's built-in email address pattern.
 */
package br.com.torlalin.cleanversion.billbyemail.v2

import android.util.Patterns

class EmailAddress(
        private val rawEmail: String
) {

    fun isValid(): Boolean = Patterns.EMAIL_ADDRESS.matcher(rawEmail).matches()

    fun isInvalid(): Boolean = !isValid()

}
