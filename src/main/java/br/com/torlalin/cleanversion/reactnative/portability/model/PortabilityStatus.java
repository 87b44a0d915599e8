/*
 * Enumerates the status values a portability request can carry, from REQUESTED to COMPLETED or
 * ABORTED.
 */
package br.com.torlalin.cleanversion.reactnative.portability.model;

public enum PortabilityStatus {
    REQUESTED,
    PROCESSING,
    WAITING,
    COMPLETED,
    ABORTED
}
