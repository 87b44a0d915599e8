/*
 * Lists the two states a cancellation result can report.
 */
package br.com.torlalin.cleanversion.promotions.domain

enum class CancellationStatus {
  PROCESSING,
  DISABLED
}
