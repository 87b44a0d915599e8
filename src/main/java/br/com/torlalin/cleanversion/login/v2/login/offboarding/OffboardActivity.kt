/*
 * Shows the offboarding screen. It reads an OffboardStatus from the launching intent, gets the
 * matching OffboardViewState and fills the title, message and two button views from it. The
 * screen-view event is tracked in onCreate. Each button click tracks that button's event before
 * running its action. Callers should build the intent with createIntent so the extra key matches.
 */
package br.com.torlalin.cleanversion.login.v2.login.offboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.analytics.tracker.AnalyticsEventTracker
import br.com.torlalin.cleanversion.login.v2.login.offboarding.offboardviewstate.OffboardButton
import br.com.torlalin.cleanversion.login.v2.login.offboarding.offboardviewstate.OffboardViewState
import br.com.torlalin.cleanversion.login.v2.login.offboarding.services.OffboardStatus
import br.com.torlalin.cleanversion.login.v2.views.OffboardButtonView

private const val OFFBOARD_STATUS_KEY = "OFFBOARD_STATUS_KEY"

/**
 * Tells the holder of a migrated line where to go now: the title and message of its client type
 * and up to two buttons; an empty button is not shown.
 */
class OffboardActivity : AppCompatActivity() {

    private val tracker = AnalyticsEventTracker()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_offboard)

        // The as? cast gives null for an absent or wrongly typed extra, so the NOT_MIGRATED
        // default applies and leads to the empty state.
        val status = intent.getSerializableExtra(OFFBOARD_STATUS_KEY) as? OffboardStatus
            ?: OffboardStatus.NOT_MIGRATED
        val viewState = OffboardViewState.createForUserType(status)

        // Zero stands for no string resource, as the empty state returns it; the layout's own text
        // then stays.
        if (viewState.title() != 0) {
            findViewById<TextView>(R.id.text_title).setText(viewState.title())
        }
        if (viewState.message() != 0) {
            findViewById<TextView>(R.id.text_message).setText(viewState.message())
        }
        setButton(findViewById(R.id.first_button), viewState.firstButton(this))
        setButton(findViewById(R.id.second_button), viewState.secondButton(this))

        tracker.track(viewState.screenViewAnalytics())
    }

    private fun setButton(view: OffboardButtonView, button: OffboardButton) {
        // GONE rather than INVISIBLE, so a hidden button takes no layout space.
        if (button.isEmptyButton()) {
            view.visibility = View.GONE
            return
        }
        view.setHeader(button.header)
        view.setTitle(button.buttonTitle)
        view.setDescription(button.buttonDescription)
        // The event is tracked first, so it is recorded before the action opens another app or
        // page.
        view.setOnClickListener {
            tracker.track(button.event)
            button.action()
        }
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context, status: OffboardStatus): Intent {
            return Intent(context, OffboardActivity::class.java).putExtra(OFFBOARD_STATUS_KEY, status)
        }
    }
}
