/*
 * Gson target for an error body; only code is read, and it stays 0 when the JSON lacks it.
 */
package br.com.torlalin.cleanversion.bonus;

public class RedeemBonusErrorResponse {

    private int code;

    public int getCode() {
        return code;
    }
}
