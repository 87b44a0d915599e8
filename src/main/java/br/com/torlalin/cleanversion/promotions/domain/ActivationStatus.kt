/*
 * Lists the two states an activation result can report.
 */
package br.com.torlalin.cleanversion.promotions.domain

enum class ActivationStatus {
  PROCESSING,
  ACTIVATED
}
