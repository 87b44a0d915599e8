package br.com.torlalin.cleanversion.thab.model;

import java.io.Serializable;

/**
 * How a THAB bill is paid: the payment code a card payment is made against.
 */
public class Payment implements Serializable {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
