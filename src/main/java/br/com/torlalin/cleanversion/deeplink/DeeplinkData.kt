/*
 * Holds nullable campaign and origin; empty() sets both to empty strings, not null.
 */
package br.com.torlalin.cleanversion.deeplink

class DeeplinkData(val campaign: String?, val origin: String?) {
    companion object {
        @JvmStatic
        fun empty(): DeeplinkData = DeeplinkData("", "")
    }
}
