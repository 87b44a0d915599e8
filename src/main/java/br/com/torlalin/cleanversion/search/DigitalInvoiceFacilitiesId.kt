/*
 * Returns the id that FeatureDirectors.DigitalInvoice gives, so a change there changes this value
 * too.
 */
package br.com.torlalin.cleanversion.search

object DigitalInvoiceFacilitiesId: () -> String {
    override fun invoke(): String = FeatureDirectors.DigitalInvoice.id()
}
