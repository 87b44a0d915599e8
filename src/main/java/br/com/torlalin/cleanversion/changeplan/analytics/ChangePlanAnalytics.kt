/*
 * Builds the property map for change-plan analytics events and hands it to BaseAnalytics.tagEvent;
 * tracking is always enabled.
 */
package br.com.torlalin.cleanversion.changeplan.analytics

import android.content.Context
import br.com.torlalin.cleanversion.base.BaseAnalytics
import br.com.torlalin.cleanversion.changeplan.model.Plan

class ChangePlanAnalytics(context: Context) : BaseAnalytics(context) {
    override fun isTrackingEnabled() = true

    @JvmOverloads
    fun sendEvent(
        event: ChangePlanEvent,
        origin: String,
        currentPlan: Plan? = null,
        newPlan: Plan? = null,
        extraProperties: Map<String, Any>? = null
    ) {
        // Origin is always sent, and each plan is added only when non-null, formatted by
        // ChangePlanProperty. Extra properties go in last, so a matching key overrides the origin
        // or plan values.
        val properties = mutableMapOf<String, Any>("Origin" to origin)
        currentPlan?.let {
            properties[ChangePlanProperty.PLAN_CURRENT.propertyName] = ChangePlanProperty.formatPlan(it)
        }
        newPlan?.let {
            properties[ChangePlanProperty.PLAN_NEW.propertyName] = ChangePlanProperty.formatPlan(it)
        }
        extraProperties?.let {
            properties.putAll(it)
        }
        tagEvent(event.eventName, properties)
    }
}
