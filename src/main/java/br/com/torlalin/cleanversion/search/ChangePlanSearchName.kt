/*
 * Gives the search name as the name of the CHANGE_PLAN constant in FeatureId.
 */
package br.com.torlalin.cleanversion.search

object ChangePlanSearchName : () -> String {
    override fun invoke(): String = FeatureId.CHANGE_PLAN.name
}
