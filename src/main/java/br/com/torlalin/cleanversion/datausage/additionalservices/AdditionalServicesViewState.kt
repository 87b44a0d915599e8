/*
 * Lists the three states the screen can show: loading, no services, or success carrying the loaded
 * services, which the view model builds only from a non-empty list.
 */
package br.com.torlalin.cleanversion.datausage.additionalservices

import br.com.torlalin.cleanversion.datausage.additionalservices.model.AdditionalService

sealed class AdditionalServicesViewState {
    object LoadingServicesViewState : AdditionalServicesViewState()
    object EmptyServicesViewState: AdditionalServicesViewState()
    data class SuccessConsumptionViewState(
        val additionalServices: List<AdditionalService>
    ) : AdditionalServicesViewState()
}
