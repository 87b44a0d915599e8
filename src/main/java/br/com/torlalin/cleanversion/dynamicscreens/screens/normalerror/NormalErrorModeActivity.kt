/*
 * Error screen with two ways out: a WhatsApp button handled by WhatsappAttendanceExecutor and a
 * web site button that fires a view intent for a fixed address. It is launched through a static
 * helper that makes it the root of a fresh task, dropping whatever was on the back stack.
 */
package br.com.torlalin.cleanversion.dynamicscreens.screens.normalerror

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.search.WhatsappAttendanceExecutor

class NormalErrorModeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout must be set before the setup calls, since findViewById looks the buttons up
        // in it.
        setContentView(R.layout.activity_normal_error)

        setupWhatsappButtonClick()
        setupWebSiteButtonClick()
    }

    private fun setupWebSiteButtonClick() {
        val buttonWebSite = findViewById<Button>(R.id.button_site)
        buttonWebSite.setOnClickListener {
            val webSiteIntent = WebSiteIntentFactory.createIntent()
            startActivity(webSiteIntent)
        }
    }

    private fun setupWhatsappButtonClick() {
        val buttonWhatsapp = findViewById<Button>(R.id.button_whatsapp)
        buttonWhatsapp.setOnClickListener {
            // A new executor is made on each click, so nothing carries over between taps.
            val whatsappExecutor = WhatsappAttendanceExecutor()
            whatsappExecutor.invoke(this)
        }
    }

    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            val intent = Intent(context, NormalErrorModeActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            context.startActivity(intent)
        }
    }
}
