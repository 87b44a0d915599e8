/*
 * Opens the user profile module's activity with session data. The access token and phone number
 * are read once, when the helper is constructed. The user type is read again on every start, so
 * one helper reuses its first credentials across all calls.
 */
package br.com.torlalin.cleanversion.reactnative.userprofile

import android.content.Context

import br.com.torlalin.cleanversion.auth.source.UserType
import br.com.torlalin.cleanversion.util.AccessTokenConfig
import br.com.torlalin.cleanversion.util.SessionUtils
import br.com.torlalin.userprofile.UserprofileBuilder

class UserprofileHelper(
    private var context: Context
) {

    private val accessToken: String
    private val nextelNumber: String

    init {
        accessToken = AccessTokenConfig.getAccessToken()
        nextelNumber = SessionUtils.getPhoneNumber(context)
    }

    fun start(origin: String, initialScreen: String?) {
        val userProfile = create(origin, initialScreen)
        userProfile.openUserprofileActivity()
    }

    private fun create(origin: String, initialScreen: String?): UserprofileBuilder {
        val userType = SessionUtils.getUserType(context)
        // A missing user type falls back to UserType.UNKNOWN, so the builder always receives a
        // description. initialScreen is passed through as given, including null.
        return UserprofileBuilder.builder(
            context,
            accessToken,
            nextelNumber,
            origin,
            (userType ?: UserType.UNKNOWN).description,
            UserprofileAnalytics(),
            initialScreen
        )
    }
}
