/*
 * Holds an activation result whose protocol, message and status may each be null.
 */
package br.com.torlalin.cleanversion.promotions.domain

data class PromotionActivationResponse(
    val protocol: String?,
    val message: String?,
    val status: ActivationStatus?
)
