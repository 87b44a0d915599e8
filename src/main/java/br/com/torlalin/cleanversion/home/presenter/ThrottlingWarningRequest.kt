/*
 * Requests current consumption data and passes it on only when the data limit is exceeded. A null
 * result or an error yields no callback.
 */
package br.com.torlalin.cleanversion.home.presenter

import br.com.torlalin.cleanversion.base.BaseRepository
import br.com.torlalin.cleanversion.realtime.DataConsumption
import br.com.torlalin.cleanversion.realtime.RealTimeRepository
import br.com.torlalin.cleanversion.remote.domain.RemoteError

internal class ThrottlingWarningRequest (
    private val realTimeRepository: RealTimeRepository = RealTimeRepository()
) : NotificationRequest<DataConsumption>() {

    override fun execute(callback: (DataConsumption) -> Unit) {
        realTimeRepository.requestConsumptionData(object :
            BaseRepository.RepositoryCallback<DataConsumption> {
            override fun onResult(responseModel: DataConsumption?) {
                responseModel?.let {
                    // Example: when isDataLimitExceeded returns false, the callback is skipped, so
                    // the view model publishes no Throttling card.
                    if (it.isDataLimitExceeded()) callback(it)
                }
            }
            override fun onError(error: RemoteError) = Unit
        })
    }
}
