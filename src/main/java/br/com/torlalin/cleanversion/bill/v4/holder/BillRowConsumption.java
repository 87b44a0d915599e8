/*
 * Gives a consumption row its description, its formatted total, and the number that keys both
 * contact lookup and strip colour.
 */
package br.com.torlalin.cleanversion.bill.v4.holder;

public interface BillRowConsumption {
    String getDescription();
    String getTotalFormatted();
    String getMsisdn();
}
