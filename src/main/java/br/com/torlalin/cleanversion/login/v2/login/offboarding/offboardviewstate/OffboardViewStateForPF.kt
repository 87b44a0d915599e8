/*
 * Supplies the PF offboarding screen: its title and message, two buttons and a screen view tagged
 * PF. The first button passes the package name below to
 * ApplicationRouterHelper.startAppOrGooglePlay. The second button shows a header and opens the URL
 * below with an ACTION_VIEW intent. Each button carries its own tap event. The Context passed in
 * is captured by the button actions and is used only when a button is tapped, not when it is
 * built.
 */
package br.com.torlalin.cleanversion.login.v2.login.offboarding.offboardviewstate

import android.content.Context
import android.content.Intent
import android.net.Uri
import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.analytics.tracker.AnalyticsEvent
import br.com.torlalin.cleanversion.login.v2.login.offboarding.analytics.OffboardAnalyticsFactory
import br.com.torlalin.cleanversion.login.v2.login.offboarding.analytics.OffboardButtonAnalyticsFactory
import br.com.torlalin.cleanversion.shared.approuter.ApplicationRouterHelper

private const val PACKAGE_NAME_GOOGLE_PLAY_REDIRECT = "com.nvt.cs"

private const val URL_MINHA_CLARO_NXT = "https://minhaclaronxt.claro.com.br/nxt/authentication/pf"

class OffboardViewStateForPF : OffboardViewState {

    override fun title() : Int {
        return R.string.offboard_title_pf
    }

    override fun message() : Int {
        return R.string.offboard_message_pf
    }

    /**
     * No header is given, so this button keeps the R.string.empty default.
     */
    override fun firstButton(context: Context): OffboardButton {
        return OffboardButton(
            buttonTitle = R.string.offboard_second_button_text_pf,
            buttonDescription = R.string.offboard_second_button_description_pf,
            event = OffboardButtonAnalyticsFactory.createEventForPF(),
            action = {
                val applicationRouterHelper = ApplicationRouterHelper(context)
                applicationRouterHelper.startAppOrGooglePlay(PACKAGE_NAME_GOOGLE_PLAY_REDIRECT)
            }
        )
    }

    /**
     * This is the only PF button that sets a header.
     */
    override fun secondButton(context: Context): OffboardButton {
        return OffboardButton(
            header = R.string.offboard_first_button_text_header,
            buttonTitle = R.string.offboard_first_button_text_pf,
            buttonDescription = R.string.offboard_first_button_description_pf,
            event = OffboardButtonAnalyticsFactory.createEventMinhaClaroNxtForPF(),
            action = {
                context.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(URL_MINHA_CLARO_NXT))
                )
            }
        )
    }

    override fun screenViewAnalytics() : AnalyticsEvent {
        return OffboardAnalyticsFactory.createEventForPF()
    }

}
