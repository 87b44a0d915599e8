/*
 * Describes a contract by protocol, net data and price strings.
 */
package br.com.torlalin.cleanversion.promotions.domain

interface Contract {

  val protocol: String
  val netData: String
  val price: String
}
