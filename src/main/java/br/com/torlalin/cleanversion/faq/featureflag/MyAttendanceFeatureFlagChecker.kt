/*
 * Reports whether the cached "my.attendance.react.native" flag is on, read through
 * FeatureFlagInteractor's lookup that also applies its checkers.
 */
package br.com.torlalin.cleanversion.faq.featureflag

import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor

import kotlin.jvm.JvmStatic

object MyAttendanceFeatureFlagChecker {

    @JvmStatic
    fun featureEnabled(): Boolean {
        return FeatureFlagInteractor.getInstance().getCachedFlagWithCheckers("my.attendance.react.native")
    }
}
