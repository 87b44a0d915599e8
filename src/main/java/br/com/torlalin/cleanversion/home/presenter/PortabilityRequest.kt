/*
 * Fetches the portability status and calls back only for responses that should show a card. Errors
 * and filtered responses produce no call at all.
 */
package br.com.torlalin.cleanversion.home.presenter

import br.com.torlalin.cleanversion.base.BaseRepository
import br.com.torlalin.cleanversion.reactnative.portability.model.PortabilityStatus
import br.com.torlalin.cleanversion.reactnative.portability.model.PortabilityStatusBody
import br.com.torlalin.cleanversion.reactnative.portability.repository.PortabilityRepository
import br.com.torlalin.cleanversion.remote.domain.RemoteError

class PortabilityRequest(
    private val repository: PortabilityRepository = PortabilityRepository()
) : NotificationRequest<PortabilityStatusBody>() {

    override fun execute(callback: (PortabilityStatusBody) -> Unit) {
        repository.fetchPortabilityStatus(object :
            BaseRepository.RepositoryCallback<PortabilityStatusBody> {
            // Example: a non-null status other than WAITING with showCard true reaches the
            // callback. A null body, a null status, WAITING, or showCard false is dropped
            // silently.
            override fun onResult(responseModel: PortabilityStatusBody?) {
                responseModel?.let {
                    val hasStatusWaiting = it.status == PortabilityStatus.WAITING
                    if (it.status != null) {
                        if (!hasStatusWaiting && it.showCard) {
                            callback(it)
                        }
                    }
                }
            }

            override fun onError(error: RemoteError?) = Unit
        })
    }
}
