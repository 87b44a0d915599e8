/*
 * Gson maps client_status onto the OffboardStatus enum.
 */
package br.com.torlalin.cleanversion.login.v2.login.offboarding.services

import com.google.gson.annotations.SerializedName

data class OffboardModel(
    @SerializedName(value = "client_status")
    val clientStatus: OffboardStatus
) {
    /**
     * Putting the constants on the left makes the check false, not a crash, if Gson leaves
     * clientStatus null.
     */
    fun isMigrated() = OffboardStatus.MIGRATED_PF == clientStatus || OffboardStatus.MIGRATED_PJ == clientStatus
}
