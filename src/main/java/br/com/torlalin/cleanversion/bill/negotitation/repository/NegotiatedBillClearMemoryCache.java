package br.com.torlalin.cleanversion.bill.negotitation.repository;

/**
 * Drops the negotiated debt kept in memory, so the next fetch goes to the server (used on logout).
 */
public class NegotiatedBillClearMemoryCache {

    public static void reset() {
        NegotiatedBillMemoryCache.getInstance().reset();
    }
}
