/*
 * Identifies a promotion by its spCode and snCode pair.
 */
package br.com.torlalin.cleanversion.promotions.domain

interface ContractPromotion {

  val spCode: String
  val snCode: String
}
