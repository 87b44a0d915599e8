/*
 * Body of the dismiss-notification call, holding only the snCode.
 */
package br.com.torlalin.cleanversion.promotions.domain

data class PromotionDismissRequest(private val snCode: String)
