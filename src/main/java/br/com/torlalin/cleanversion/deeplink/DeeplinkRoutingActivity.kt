/*
 * Entry screen for deep links. It shows a routing layout, runs the feature flag update action,
 * then resolves the DeepLink from the intent data and runs it.
 */
package br.com.torlalin.cleanversion.deeplink

import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import br.com.torlalin.cleanversion.R

class DeeplinkRoutingActivity : AppCompatActivity() {

    private val preDeepLinkAction: (launch: () -> Unit) -> Unit = FeatureFlagUpdateAction()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deeplink_routing)
        // The DeepLink is resolved inside the callback, so it is only chosen once
        // preDeepLinkAction calls launch.
        preDeepLinkAction { execute(DeepLink.byPathOrAct(intent.data)) }
    }

    private fun execute(deepLink: DeepLink) {
        // Runs the deep link after a short delay, then closes this screen
        Handler().postDelayed(
            {
                deepLink.execute(this@DeeplinkRoutingActivity, intent.data)
                // finish runs after execute, so this routing screen is removed once the target has
                // been started.
                finish()
            },
            400
        )
    }
}
