/*
 * Holds a dynamic screen's priority, name and enabled flag, none writable from outside.
 */
package br.com.torlalin.cleanversion.dynamicscreens.model

class DynamicScreenModel {
    val priority: Int = -1
    val name: String = ""
    var enabled: Boolean = false
        private set
}
