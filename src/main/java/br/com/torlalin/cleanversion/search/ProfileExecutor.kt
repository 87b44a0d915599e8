/*
 * Action that shows the profile screen through ProfileScreenAccess, always passing search as the
 * origin.
 */
package br.com.torlalin.cleanversion.search

import android.app.Activity

import br.com.torlalin.cleanversion.analytics.mixpanel.Origin
import br.com.torlalin.cleanversion.profile.ProfileScreenAccess

class ProfileExecutor : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        ProfileScreenAccess(activity, Origin.SEARCH).show()
    }
}
