package br.com.torlalin.cleanversion.thab.model;

import java.io.Serializable;

/**
 * The kind of a THAB bill, as the server describes it.
 */
public class Type implements Serializable {
    private String code;
    private String description;

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
