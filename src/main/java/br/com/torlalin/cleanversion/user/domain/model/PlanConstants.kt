/*
 * String constants for the two plan types, postpaid and prepaid, used when comparing plan values.
 */
package br.com.torlalin.cleanversion.user.domain.model

class PlanConstants {
    companion object {
        const val PLAN_TYPE_POST_PAID = "POST_PAID"
        const val PLAN_TYPE_PRE_PAID = "PRE_PAID"
    }
}
