/*
 * Search id comes from FeatureDirectors.PaymentMethods.id(), matching PaymentMethodsFacilitiesId.
 */
package br.com.torlalin.cleanversion.search

internal object PaymentMethodsSearchId : () -> String {
    override fun invoke(): String = FeatureDirectors.PaymentMethods.id()
}
