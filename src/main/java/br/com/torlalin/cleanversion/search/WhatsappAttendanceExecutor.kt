/*
 * When invoked with an Activity, gets a WhatsAppAccess from its attendance factory and sends the
 * fixed greeting text through that activity.
 */
package br.com.torlalin.cleanversion.search

import android.app.Activity
import br.com.torlalin.cleanversion.whatsapp.attendance.WhatsAppAccess

class WhatsappAttendanceExecutor : Function1<Activity, Unit> {
    override operator fun invoke(activity: Activity) {
        val whatsappAccess = WhatsAppAccess.forNextelAttendance()
        whatsappAccess.sendMessage(activity, "Olá!")
    }
}
