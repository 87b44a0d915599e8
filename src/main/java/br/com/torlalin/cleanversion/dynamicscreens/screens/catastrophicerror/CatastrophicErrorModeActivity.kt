/*
 * Shows the catastrophic error layout and nothing else, with no buttons or listeners; it is
 * started through the static helper, which clears the existing task first.
 */
package br.com.torlalin.cleanversion.dynamicscreens.screens.catastrophicerror

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import br.com.torlalin.cleanversion.R

class CatastrophicErrorModeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_catrastrophic_error)
    }

    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            val intent = Intent(context, CatastrophicErrorModeActivity::class.java).apply{
                // NEW_TASK lets a non-activity Context start it, and CLEAR_TASK, which works only
                // alongside NEW_TASK, empties the back stack so Back cannot return to earlier
                // screens.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            context.startActivity(intent)
        }
    }
}
