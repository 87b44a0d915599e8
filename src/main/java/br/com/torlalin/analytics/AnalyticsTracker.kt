/*
 * Fans each analytics call out to every tracker in the list it was built with, in list order,
 * passing the arguments on unchanged. It keeps no state beyond that list, so an empty list turns
 * every call into a no-op, and the same tracker listed twice receives each call twice.
 */
package br.com.torlalin.analytics

import org.json.JSONObject

class AnalyticsTracker(private val availableTrackers: List<AnalyticsInteractor>) : AnalyticsInteractor {
    
    /**
     * forEach stops at the first tracker that throws, so the trackers after it in the list miss
     * that call, and the exception reaches the caller.
     */
    override fun updateUserPersonType(personType: String?) {
        availableTrackers.forEach { it.updateUserPersonType(personType) }
    }
    
    override fun tagEvent(event: String) {
        availableTrackers.forEach { it.tagEvent(event) }
    }
    
    override fun tagEvent(feature: String, properties: JSONObject?) {
        availableTrackers.forEach { it.tagEvent(feature, properties) }
    }
    
    override fun tagRevenueEventWithProperties(event: String, params: Map<String, Any>?, amount: Double) {
        availableTrackers.forEach { it.tagRevenueEventWithProperties(event, params, amount) }
    }
    
    override fun tagEventWithProperties(event: String, params: Map<String, Any>?) {
        availableTrackers.forEach { it.tagEventWithProperties(event, params) }
    }
    
    
    override fun addCustomSuperProperty(key: String?, value: Any?) {
        availableTrackers.forEach { it.addCustomSuperProperty(key, value) }
    }
    
    override fun updateUserContractId(contractId: String?) {
        availableTrackers.forEach { it.updateUserContractId(contractId) }
    }
    
    override fun updateUserPlanType(planType: String?) {
        availableTrackers.forEach { it.updateUserPlanType(planType) }
    }
    
}
