/*
 * Exposes the nullable protocol of a promotion cancellation result.
 */
package br.com.torlalin.cleanversion.promotions.domain

interface CancelPromotion {
  val protocol: String?
}
