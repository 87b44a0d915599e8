/*
 * Returns the declared name of FeatureId.PROFILE, so renaming that enum constant changes this
 * string.
 */
package br.com.torlalin.cleanversion.search

internal object ProfileSearchName : () -> String {
    override fun invoke(): String = FeatureId.PROFILE.name
}
