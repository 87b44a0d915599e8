/*
 * Shows a five-page roaming tutorial in a pager with a dot indicator and two buttons, one to close
 * now and one to go to system settings. The settings button logs the tap, marks the roaming
 * notification as displayed and opens the data roaming settings screen. If no app handles that
 * screen, the general settings screen opens instead, and the tutorial then closes. Each button
 * logs its analytics event before it acts.
 */
package br.com.torlalin.cleanversion.roaming.view

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.app.AppCompatActivity
import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.home.view.RoamingNotificationViewManager
import br.com.torlalin.cleanversion.home.view.WrapContentHeightViewPager
import br.com.torlalin.cleanversion.roaming.analytics.RoamingAnalytics
import kotlin.jvm.JvmStatic
import me.relex.circleindicator.CircleIndicator

class RoamingTutorialActivity : AppCompatActivity() {

    /**
     * Created when the activity instance is constructed, with the activity itself as its context.
     */
    private val analytics: RoamingAnalytics = RoamingAnalytics(this)

    companion object {

        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, RoamingTutorialActivity::class.java)
        }

        @JvmStatic
        fun createSettingsIntent(): Intent {
            return Intent().apply {
                // NEW_TASK starts the settings screen in its own task instead of on this
                // activity's back stack.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                action = Settings.ACTION_SETTINGS
            }
        }

        @JvmStatic
        fun createRoamingIntent(): Intent {
            return Intent().apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                action = Settings.ACTION_DATA_ROAMING_SETTINGS
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_roaming_tutorial)
        setupToolbar()
        val adapter = RoamingTutorialAdapter(supportFragmentManager)
        val viewPager = findViewById<WrapContentHeightViewPager>(R.id.roamingTutorialViewPager)
        viewPager.adapter = adapter
        val indicator = findViewById<CircleIndicator>(R.id.circle_indicator)
        // Finds the pager again by the same id, so the indicator binds to the pager that already
        // holds the adapter.
        indicator.setViewPager(findViewById<WrapContentHeightViewPager>(R.id.roamingTutorialViewPager))
        findViewById<Button>(R.id.btn_resolve_later).setOnClickListener {
            analytics.trackLatterButton()
            finish()
        }
        findViewById<Button>(R.id.btn_go_to_settings).setOnClickListener {
            analytics.trackConfigurationButton()
            // Marks the notification before leaving, so the next check sees it as displayed.
            RoamingNotificationViewManager.markRoamingNotificationAsDisplayed()
            openRoamingConfig()
        }
    }

    private fun openRoamingConfig() {
        // Some devices have no activity for the data roaming action; the general settings intent
        // is the fallback.
        try {
            startActivity(createRoamingIntent())
        } catch (error: ActivityNotFoundException) {
            startActivity(createSettingsIntent())
        }
        // Runs after either start, so coming back from settings does not return to this tutorial.
        finish()
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.tool_bar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The toolbar's up arrow acts like the back button and closes this screen.
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
