/*
 * Runs a block after a delay, 1000 ms by default, on the calling thread's Looper.
 */
package br.com.torlalin.cleanversion.util

import android.os.Handler

object MemoryMockUtils {

    fun simulateAsyncBehavior(delay: Long = 1000, block: () -> Unit) {
        Handler().postDelayed({
            block()
        }, delay)
    }
}
