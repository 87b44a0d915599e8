package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.faq.featureflag.MyAttendanceFeatureFlagChecker

// Bound reference to MyAttendanceFeatureFlagChecker.featureEnabled; the checker is only the bound receiver.
internal class MyAttendanceValidatorReference(checker: MyAttendanceFeatureFlagChecker) : () -> Boolean {
    /**
     * featureEnabled() runs on every invoke, so each call reads the flag's current value.
     */
    override fun invoke(): Boolean = MyAttendanceFeatureFlagChecker.featureEnabled()
}
