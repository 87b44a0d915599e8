/*
 * Abstraction for starting an activity from an Intent; SmsHandler wraps one in its broadcast
 * receiver.
 */
package br.com.torlalin.cleanversion.login.v2.login.smsconsent

import android.content.Intent

interface SmsActivity {
    fun startSmsActivity(intent: Intent)
}
