package br.com.torlalin.ecommerce.oldapp.network;

/**
 * The service an attendance register (RA) is opened for.
 */
public enum RAType {
    COVERAGE,
    RECHARGE_PURCHASE
}
