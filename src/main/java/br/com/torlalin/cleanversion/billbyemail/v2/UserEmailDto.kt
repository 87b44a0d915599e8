/*
 * Carries a user's billing email, which is empty when none is set, along with an account-holder
 * flag.
 */
package br.com.torlalin.cleanversion.billbyemail.v2

data class UserEmailDto(
        val email: String,
        val accountHolder: Boolean
)
