/*
 * Contract for screens that are looked up by identifier and launched from a Context.
 */
package br.com.torlalin.cleanversion.dynamicscreens.providers

import android.content.Context

interface DynamicScreenProvider {
    fun identifier(): String
    fun execute(context: Context)
    fun analyticsEventName(): String
}
