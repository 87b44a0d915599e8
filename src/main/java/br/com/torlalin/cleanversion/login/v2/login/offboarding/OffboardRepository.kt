package br.com.torlalin.cleanversion.login.v2.login.offboarding

import br.com.torlalin.cleanversion.base.BaseRepository
import br.com.torlalin.cleanversion.login.v2.login.offboarding.services.OffboardEndpoints
import br.com.torlalin.cleanversion.login.v2.login.offboarding.services.OffboardModel
import br.com.torlalin.cleanversion.login.v2.login.offboarding.services.OffboardStatus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Asks whether the line has been migrated to another brand. Only an answer with a migrated status
 * takes the migrated path; an error or an empty answer counts as not migrated, so the login goes on.
 */
class OffboardRepository(private val phoneNumber: String) : BaseRepository<OffboardEndpoints>() {

    override fun getEndpointClass(): Class<OffboardEndpoints> {
        return OffboardEndpoints::class.java
    }

    fun checkIfUserHasBeenMigrated(onNotMigrated: () -> Unit, onMigrated: (OffboardStatus) -> Unit) {
        get().checkIfUserHasBeenMigrated(phoneNumber).enqueue(object : Callback<OffboardModel> {

            override fun onResponse(call: Call<OffboardModel>, response: Response<OffboardModel>) {
                val model = response.body()
                if (response.isSuccessful && model != null && model.isMigrated()) {
                    onMigrated(model.clientStatus)
                } else {
                    onNotMigrated()
                }
            }

            override fun onFailure(call: Call<OffboardModel>, t: Throwable) {
                onNotMigrated()
            }
        })
    }

    companion object {
        fun create(phoneNumber: String) = OffboardRepository(phoneNumber)
    }
}
