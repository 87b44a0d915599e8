/*
 * Migration states returned in client_status; Serializable so values can go into an Intent or
 * Bundle.
 */
package br.com.torlalin.cleanversion.login.v2.login.offboarding.services

import java.io.Serializable

enum class OffboardStatus: Serializable {
    MIGRATED_PF,
    MIGRATED_PJ,
    NOT_MIGRATED
}
