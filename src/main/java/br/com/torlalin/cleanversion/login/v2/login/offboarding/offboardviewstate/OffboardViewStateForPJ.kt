/*
 * Supplies the PJ variant of the offboarding screen: fixed title and message strings, one active
 * button that opens an external web page through an ACTION_VIEW Intent, an empty second button,
 * and the screen-view analytics event.
 */
package br.com.torlalin.cleanversion.login.v2.login.offboarding.offboardviewstate

import android.content.Context
import android.content.Intent
import android.net.Uri
import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.analytics.tracker.AnalyticsEvent
import br.com.torlalin.cleanversion.login.v2.login.offboarding.analytics.OffboardAnalyticsFactory
import br.com.torlalin.cleanversion.login.v2.login.offboarding.analytics.OffboardButtonAnalyticsFactory

private const val URL_MINHA_CLARO_EMPRESAS = "https://business-portal.example/"

class OffboardViewStateForPJ : OffboardViewState {

    override fun title(): Int = R.string.offboard_title_pj
    override fun message(): Int = R.string.offboard_message_pj

    // The first constructor parameter keeps its default value
    override fun firstButton(context: Context) = OffboardButton(
        buttonTitle = R.string.offboard_first_button_text_pj,
        buttonDescription = R.string.offboard_first_button_description_pj,
        event = OffboardButtonAnalyticsFactory.createEventForPJ()
    ) {
        // Runs only when the button's action fires, not when firstButton is called, so the
        // captured context must still be valid then.
        context.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(URL_MINHA_CLARO_EMPRESAS)
            )
        )
    }

    /**
     * The second slot comes from the empty-button factory, leaving the first button as the
     * screen's only action.
     */
    override fun secondButton(context: Context) = OffboardButton.createEmptyButton()

    override fun screenViewAnalytics(): AnalyticsEvent = OffboardAnalyticsFactory.createEventForPJ()
}
