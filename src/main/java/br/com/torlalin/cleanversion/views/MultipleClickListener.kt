/*
 * Fires a callback once clickAmount clicks arrive less than a second apart. Every click restarts a
 * one-second timer whose task zeroes the count, and onClick and that task share counter under the
 * listener's lock.
 */
package br.com.torlalin.cleanversion.views

import android.content.Context
import android.os.Handler
import android.view.View
import br.com.torlalin.cleanversion.CleanVersionApplicationConfig
import java.util.Timer
import java.util.TimerTask

class MultipleClickListener(
    private val clickAmount: Int = 2,
    private val onMultipleClickCallback: () -> Unit
) : View.OnClickListener {

    // Lets Java callers pass a Runnable as the callback
    constructor(clickAmount: Int, onMultipleClickCallback: Runnable) :
            this(clickAmount, { onMultipleClickCallback.run() })

    private var counter = 0
    private var timer = Timer()

    @Synchronized
    override fun onClick(v: View?) {
        counter++
        if (counter >= clickAmount) {
            notifyCallback()
        }
        resetCounterWhenASecondReached()
    }

    private fun notifyCallback() {
        // Posting defers the callback to the main thread, after onClick returns, so it runs
        // outside the lock.
        postOnMainThread(onMultipleClickCallback)
        counter = 0
    }

    private fun resetCounterWhenASecondReached() {
        // A cancelled Timer accepts no new tasks, so a fresh one replaces it; cancelling also
        // drops the pending reset.
        timer.cancel()
        timer = Timer()
        val scheduledTimer = timer
        timer.schedule(
            object : TimerTask() {
                override fun run() {
                    synchronized(this@MultipleClickListener) {
                        // Skips the reset if a later click has already replaced this timer.
                        if (timer === scheduledTimer) counter = 0
                    }
                }
            },
            ONE_SECOND
        )
    }

    private fun postOnMainThread(block: () -> Unit) {
        val context: Context = CleanVersionApplicationConfig.getApplicationContext()
        Handler(context.mainLooper).post {
            block()
        }
    }

    companion object {
        private const val ONE_SECOND = 1000L
    }
}
