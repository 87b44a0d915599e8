package br.com.torlalin.cleanversion.profile

import android.content.Context
import android.content.Intent

import br.com.torlalin.cleanversion.analytics.mixpanel.Origin
import br.com.torlalin.cleanversion.profile.featureflag.ProfileFeatureFlagChecker
import br.com.torlalin.cleanversion.reactnative.userprofile.UserprofileHelper

/**
 * Handles the access flow of Profile screen.
 * The Profile screen can be presented by native [ProfileActivity] or a React Native screen.
 * This is determined by a feature flag.
 */
open class ProfileScreenAccess(private val sourceContext: Context, private val origin: Origin) {
    /**
     * The static entry point builds a one-shot instance, so Java callers need no object of their
     * own.
     */
    companion object {
        @JvmStatic
        fun show(sourceContext: Context, origin: Origin, initialScreen: String? = null) {
            ProfileScreenAccess(sourceContext, origin).show(initialScreen)
        }
    }

    @JvmOverloads
    fun show(initialScreen: String? = null) {
        // The flag is read on every call, so a changed flag applies to the next show without a new
        // instance.
        if (ProfileFeatureFlagChecker.featureEnabled()) {
            UserprofileHelper(sourceContext)
                .start(origin = origin.value, initialScreen = initialScreen)
        } else {
            // The native screen receives neither origin nor initialScreen; only the React Native
            // path uses them.
            val intent = Intent(sourceContext, ProfileActivity::class.java)
            sourceContext.startActivity(intent)
        }
    }
}
