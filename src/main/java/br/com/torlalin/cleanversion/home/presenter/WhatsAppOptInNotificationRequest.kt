/*
 * Invokes the callback with Unit only when the repository returns a non-null opt-in response whose
 * active flag is false.
 */
package br.com.torlalin.cleanversion.home.presenter

import br.com.torlalin.cleanversion.base.BaseRepository
import br.com.torlalin.cleanversion.remote.domain.RemoteError
import br.com.torlalin.cleanversion.whatsapp.repositories.WhatsAppRepository
import br.com.torlalin.cleanversion.whatsapp.repositories.responses.OptinResponse

class WhatsAppOptInNotificationRequest @JvmOverloads constructor(
    private val whatsAppRepository: WhatsAppRepository = WhatsAppRepository()
) : NotificationRequest<Unit>() {

    public override fun execute(callback: (Unit) -> Unit) {
        whatsAppRepository.getOptinStatus(object : BaseRepository.RepositoryCallback<OptinResponse> {
            public override fun onResult(responseModel: OptinResponse?) {
                if(responseModel != null && !responseModel.active) {
                    callback.invoke(Unit)
                }
            }

            // Errors are ignored, so the caller gets the same silence as for an active opt-in or a
            // null response.
            public override fun onError(error: RemoteError?) {

            }
        })
    }
}
