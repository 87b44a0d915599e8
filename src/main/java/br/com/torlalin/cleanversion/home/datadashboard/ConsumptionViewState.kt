/*
 * Loading, error or success states of the data-consumption request; only success carries data, the
 * converted consumption details.
 */
package br.com.torlalin.cleanversion.home.datadashboard

import br.com.torlalin.cleanversion.home.datadashboard.dataconsumption.DataConsumptionDetails

sealed class ConsumptionViewState {
    object LoadingConsumptionViewState : ConsumptionViewState()
    object ErrorConsumptionViewState : ConsumptionViewState()
    data class SuccessConsumptionViewState(val consumptionDetails: DataConsumptionDetails) :
        ConsumptionViewState()
}
