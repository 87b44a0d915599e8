/*
 * Lets the host app choose backends; AnalyticsFactory adds only those whose flag is true.
 */
package br.com.torlalin.analytics

interface AnalyticsInterface {
    
    fun isFirebaseEnabled(): Boolean
    
    fun isMixPanelEnaled(): Boolean
}
