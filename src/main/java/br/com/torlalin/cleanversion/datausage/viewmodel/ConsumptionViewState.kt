/*
 * States the consumption view can be in: loading and error are singleton objects, and only success
 * carries DataConsumptionDetails to render.
 */
package br.com.torlalin.cleanversion.datausage.viewmodel

import br.com.torlalin.cleanversion.home.datadashboard.dataconsumption.DataConsumptionDetails

sealed class ConsumptionViewState {
    data class SuccessConsumptionViewState(val consumptionDetails: DataConsumptionDetails): ConsumptionViewState()
    object LoadingConsumptionViewState: ConsumptionViewState()
    object ErrorConsumptionViewState: ConsumptionViewState()
}
