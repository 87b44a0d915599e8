/*
 * Strips one leading slash from a campaign path, so "/promo" gives "promo", while "/" stays "/".
 */
package br.com.torlalin.cleanversion.deeplink

class DeeplinkCampaignFormat(
    private val path: String
) {
    val raw get() = unwrap()

    private fun unwrap(): String = when {
        path.length > 1 && path[0] == '/' -> path.substring(1)
        else -> path
    }
}
