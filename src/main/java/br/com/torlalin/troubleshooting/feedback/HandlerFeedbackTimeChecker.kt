package br.com.torlalin.troubleshooting.feedback

import android.os.Handler
import android.os.Message
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import br.com.torlalin.troubleshooting.SelfHealingInterfaceHandler

/**
 * Component responsible to maintain handler state under Lifecycle events.
 * Every fifteen minutes it checks whether the feedback should be shown, and if so a callback is executed.
 * When a callback is executed, the handler removes all messages to prevent multiple events
 * @param callback Callback to execute when the feedback should be shown
 *
 * @see FIFTEEN_MINUTES
 */
class HandlerFeedbackTimeChecker(private val callback: () -> Unit) : Handler() {

    private val ANALYZE_AGAIN = 1
    /**
     * 1000 * 60 * 15 = 900,000 ms.
     */
    private val FIFTEEN_MINUTES: Long = 1000 * 60 * 15

    override fun handleMessage(msg: Message?) {
        super.handleMessage(msg)
        if (msg != null) {
            if (msg.what == ANALYZE_AGAIN) {
                if (DisplayHealingFeedbackManager.shouldShowHealingFeedback()) {
                    callback()
                    // Clearing the queue after the callback means it fires once until
                    // scheduleInteraction is called again.
                    stopHandler()
                } else if (SelfHealingInterfaceHandler.getInterfaceHandler().isHealingFeedbackAvailable()) {
                    // The polling loop ends once feedback is not due and the feature is
                    // unavailable.
                    scheduleInteraction()
                }
            }
        }
    }

    fun scheduleInteraction() {
        sendEmptyMessageDelayed(ANALYZE_AGAIN, FIFTEEN_MINUTES)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun stopHandler() {
        removeMessages(ANALYZE_AGAIN)
        // A null token removes every pending message and callback on this handler, not only
        // ANALYZE_AGAIN.
        removeCallbacksAndMessages(null)
    }
}
