/*
 * Result of a package operation, holding a success flag, a message and a protocol. Each setter
 * returns this, so a response can be built in one chain, for example new
 * PackageOperationResponse().setSuccess(true).setMessage(m).
 */
package br.com.torlalin.cleanversion.extrapackages.source.model;

public class PackageOperationResponse {
    private boolean success;
    private String message;
    private String protocol;

    public boolean isSuccess() {
        return success;
    }

    public PackageOperationResponse setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public PackageOperationResponse setMessage(String message) {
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
