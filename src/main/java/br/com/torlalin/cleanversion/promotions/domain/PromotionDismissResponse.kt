/*
 * Reply of the dismiss call; an empty body becomes one with a null message.
 */
package br.com.torlalin.cleanversion.promotions.domain

data class PromotionDismissResponse(private val message: String?)
