/*
 * Result of a package operation: a success flag, an error reason enum and a protocol string. Each
 * setter returns this, so a result can be built in one chained expression.
 */
package br.com.torlalin.cleanversion.combooffers.models;

import br.com.torlalin.cleanversion.combooffers.utils.ComboOffersErrorReason;

import java.io.Serializable;

public class PackageOperationResponse implements Serializable {
    private boolean success;
    /**
     * Holds a ComboOffersErrorReason value rather than text, despite the field name.
     */
    private ComboOffersErrorReason message;
    private String protocol;

    public boolean isSuccess() {
        return success;
    }

    public PackageOperationResponse setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public ComboOffersErrorReason getMessage() {
        return message;
    }

    public PackageOperationResponse setMessage(ComboOffersErrorReason message) {
        this.message = message;
        return this;
    }

    public String getProtocol() {
        return protocol;
    }

    public PackageOperationResponse setProtocol(String protocol) {
        this.protocol = protocol;
        return this;
    }
}
