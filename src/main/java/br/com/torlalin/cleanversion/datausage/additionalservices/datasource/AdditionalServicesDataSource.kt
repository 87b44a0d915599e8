/*
 * Defines how callers request the additional services list, which arrives through a callback
 * rather than a return value.
 */
package br.com.torlalin.cleanversion.datausage.additionalservices.datasource

import br.com.torlalin.cleanversion.datausage.additionalservices.model.AdditionalService

interface AdditionalServicesDataSource {
    fun getAdditionalServices(servicesCallback: (List<AdditionalService>) -> Unit)

    companion object {
        // Default factory, backed by AdditionalServicesRepository.
        fun create(): AdditionalServicesDataSource = AdditionalServicesRepository()
    }
}
