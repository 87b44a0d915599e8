/*
 * Id comes from FeatureDirectors.PaymentMethods.id(), the same source as PaymentMethodsSearchId.
 */
package br.com.torlalin.cleanversion.search

internal object PaymentMethodsFacilitiesId : () -> String {
    override fun invoke(): String = FeatureDirectors.PaymentMethods.id()
}
