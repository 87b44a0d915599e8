/*
 * Turns event names and properties into Firebase Bundles. parseEvent splits a space-separated name
 * into name, category and action and keeps the raw name under mixpanelEvent. parseProperties turns
 * JSON or map properties into string values of at most 100 characters. fillFirebaseEvent merges
 * the parsed parts and properties into one Bundle, while getEventName reads the name from the same
 * map.
 */
package br.com.torlalin.analytics.firebaseTracker

import android.os.Bundle
import org.json.JSONObject

object FirebaseEvent {
    private const val EVENT_DELIMITER = " "
    private const val EVENT_NAME = "event"
    private const val EVENT_CATEGORY = "eventCategory"
    private const val EVENT_ACTION = "eventAction"
    private const val MIXPANEL_EVENT = "mixpanelEvent"
    private const val SCREEN_VIEW_SUFFIX = "VIEW"
    private const val EVENT_NOT_ALLOWED_CHAR = ":"

    @JvmStatic
    fun isScreenView(eventName: String): Boolean {
        // Case is ignored, so both "homeView" and "HOME_VIEW" count as screen views.
        if (eventName.endsWith(SCREEN_VIEW_SUFFIX, ignoreCase = true)) {
            return true
        }
        return false
    }

    @JvmStatic
    fun sanitize(eventName: String): String {
        // Strips every colon, so "login:tap" becomes "logintap".
        return eventName.replace(EVENT_NOT_ALLOWED_CHAR, "")
    }

    @JvmStatic
    fun parseEvent(eventName: String): Map<String, String> {
        val eventMap = mutableMapOf<String, String>()
        eventMap[MIXPANEL_EVENT] = eventName
        val safeEvent = sanitize(eventName)
        val splited = safeEvent.split(EVENT_DELIMITER)
        when {
            splited.isEmpty() -> {
                // Filling missing parts of the tagged event.
                eventMap[EVENT_NAME] = safeEvent.replace(" ", "").take(40)
                eventMap[EVENT_CATEGORY] = ""
                eventMap[EVENT_ACTION] = ""
            }
            // No space: the sanitized name, cut to 40 characters, is the name; category and action
            // stay unset.
            splited.size < 2 -> {
                eventMap[EVENT_NAME] = safeEvent.take(40)
            }
            // With exactly three words, "home button tap" gives name home, category button and
            // action tap, none of them cut to 40 characters.
            splited.size == 3 -> {
                eventMap[EVENT_NAME] = splited[0]
                eventMap[EVENT_CATEGORY] = splited[1]
                eventMap[EVENT_ACTION] = splited[2]
            }
            else -> {
                // With two words, or four or more, the first word is the name and the trimmed rest
                // is the category, so "home a b c" gives category "a b c" and no action.
                eventMap[EVENT_NAME] = splited[0]
                val safeCategory =
                    sanitize(safeEvent.removePrefix(splited[0])).trim()
                eventMap[EVENT_CATEGORY] = safeCategory
            }
        }
        return eventMap
    }

    @JvmStatic
    fun getEventName(eventMap: Map<String, String>): String {
        // Falls back to an empty string when the map has no event entry.
        return eventMap[EVENT_NAME] ?: ""
    }

    @JvmStatic
    fun parseProperties(properties: JSONObject?): Bundle {
        val bundle = Bundle()
        // Null or empty input gives an empty Bundle, never null.
        if (properties == null || properties.length() <= 0) return bundle
        properties.keys().forEach { key ->
            val firebasePropValue = properties.getString(key).take(100)
            bundle.putString(key, firebasePropValue)
        }
        return bundle
    }

    @JvmStatic
    fun parseProperties(properties: Map<String, Any>?): Bundle {
        val bundle = Bundle()
        if (properties == null || properties.isEmpty()) return bundle
        properties.forEach { entry ->
            val firebasePropValue = (entry.value?.toString()
                ?: "").take(100)
            bundle.putString(entry.key, firebasePropValue)
        }
        return bundle
    }

    @JvmStatic
    fun fillFirebaseEvent(
        parsedEvent: Map<String, String>, parsedProperties: Bundle?
    ): Bundle {
        val firebaseEvent = Bundle()
        // Missing parts become empty strings, so the Bundle always has category, action and
        // mixpanelEvent keys; the name itself is left out.
        val category = parsedEvent[EVENT_CATEGORY] ?: ""
        val action = parsedEvent[EVENT_ACTION] ?: ""
        val mixpanelEvent = parsedEvent[MIXPANEL_EVENT] ?: ""
        firebaseEvent.putString(EVENT_CATEGORY, category)
        firebaseEvent.putString(EVENT_ACTION, action)
        firebaseEvent.putString(MIXPANEL_EVENT, mixpanelEvent)
        // Properties are merged last, so a property keyed eventCategory, eventAction or
        // mixpanelEvent overwrites the parsed value.
        parsedProperties?.let { firebaseEvent.putAll(parsedProperties) }
        return firebaseEvent
    }
}
