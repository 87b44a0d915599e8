/*
 * Describes a promotion as shown to the user: display text, identifying codes, raw and formatted
 * price, and flags for availability, contract, processing and recommendation.
 */
package br.com.torlalin.cleanversion.promotions.domain

interface Promotion {

  val cycleNotes: String
  val description: String
  val formattedPrice: String
  val internetData: String
  val message: String
  val name: String
  val price: String
  val snCode: String
  val spCode: String
  val summary: String
  val title: String

  val isAvaiablePromotion: Boolean
  val isContracted: Boolean
  val isProcessing: Boolean
  val isRecommendedPromotion: Boolean
}
