/*
 * Notification record from the fidelity notification request.
 */
package br.com.torlalin.cleanversion.promotions.domain

data class PromotionNotificationData(
    val title: String?,
    val message: String?,
    val snCode: String?
) {

    /**
     * snCode plays no part in the check; only title and message do.
     */
    val isValid get() = Validation.ensure(title, message).toBe(Validation.validStrings())
}
