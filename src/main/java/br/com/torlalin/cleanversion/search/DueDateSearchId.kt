/*
 * Returns the name of the enum constant FeatureId.DUE_DATE, "DUE_DATE", as the search id.
 */
package br.com.torlalin.cleanversion.search

object DueDateSearchId : () -> String {
    override fun invoke() = FeatureId.DUE_DATE.name
}
