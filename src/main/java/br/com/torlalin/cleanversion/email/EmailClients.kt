package br.com.torlalin.cleanversion.email

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * True when some installed app handles a mailto: link, the way EmailSender sends.
 */
fun Context.isAnyEmailClientInstalled(): Boolean {
    val intentEmail = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
    return intentEmail.resolveActivity(packageManager) != null
}
