package br.com.torlalin.cleanversion.bill.model;

/**
 * Payment of a bill as the server sends it; the code identifies it when the bill is paid by card.
 */
public class Payment {

    private String code;

    public String getCode() {
        return code;
    }
}
