/*
 * Delays a text-change callback until typing pauses. Each edit cancels the pending timer and
 * starts a new one, so only the last edit within the delay reaches the callback. That callback is
 * posted to the main thread.
 */
package br.com.torlalin.cleanversion.search

import android.os.Handler
import android.text.Editable
import android.text.TextWatcher

import br.com.torlalin.cleanversion.CleanVersionApplicationConfig

import java.util.Timer
import java.util.TimerTask

internal class DebounceTextWatcher(
    private val debounceTimeInMillis: Long = DELAY_ONE_SECOND,
    private val onDebounceTextUpdate: (searchTextTemp: String) -> Unit
) : TextWatcher {
    private var timer = Timer()

    companion object {
        const val DELAY_ONE_SECOND = 1000L
    }

    override fun afterTextChanged(searchText: Editable?) {
        // A cancelled Timer cannot schedule again, so a fresh one is created for each edit.
        timer.cancel()
        timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                // The task runs on the timer's own thread, so the callback is handed to the main
                // looper; a null editable yields an empty string.
                postOnMainThread {
                    onDebounceTextUpdate(searchText?.toString() ?: "")
                }
            }
        }, debounceTimeInMillis)
    }

    internal fun postOnMainThread(block: () -> Unit) {
        val applicationContext = CleanVersionApplicationConfig.getApplicationContext()
        Handler(applicationContext.mainLooper).post { block() }
    }

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
    }
}
