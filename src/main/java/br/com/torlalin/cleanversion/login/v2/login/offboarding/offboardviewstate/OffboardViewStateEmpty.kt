/*
 * Fallback state for any status other than the two migrated ones. Title and message return zero,
 * so the activity leaves the layout's text. Both buttons are empty and get hidden. The screen view
 * is reported without a client type.
 */
package br.com.torlalin.cleanversion.login.v2.login.offboarding.offboardviewstate

import android.content.Context
import br.com.torlalin.cleanversion.analytics.tracker.AnalyticsEvent
import br.com.torlalin.cleanversion.login.v2.login.offboarding.analytics.OffboardAnalyticsFactory

class OffboardViewStateEmpty : OffboardViewState {

    override fun title() : Int {
        return 0
    }

    override fun message() : Int {
        return 0
    }

    override fun firstButton(context : Context) : OffboardButton {
        return OffboardButton.createEmptyButton()
    }

    override fun secondButton(context : Context) : OffboardButton {
        return OffboardButton.createEmptyButton()
    }

    override fun screenViewAnalytics() : AnalyticsEvent {
        return OffboardAnalyticsFactory.createEventForErrorFlow()
    }

}
