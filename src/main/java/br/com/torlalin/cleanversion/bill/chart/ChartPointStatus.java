package br.com.torlalin.cleanversion.bill.chart;

/**
 * Payment status of a bill; the names match the paymentStatus strings the server sends.
 */
public enum ChartPointStatus {
    PENDING,
    OVERDUE,
    OVERDUE_WARNING,
    PAID
}
