/*
 * Force-update answer read from the service: whether an update is forced, a message to show, and
 * the app id exposed as a package name.
 */
package br.com.torlalin.cleanversion.forceupdate.source.model;

public class ForceUpdateResponse {

    private boolean force;
    private String message;
    private String appId;

    public String getMessage() {
        return message;
    }

    public boolean isForce() {
        return force;
    }

    public String getPackageName() {
        return appId;
    }

    /**
     * Builds the default no-update answer, with force false and empty strings instead of nulls, so
     * callers reading it never get null text.
     */
    public static ForceUpdateResponse noNeeded() {
        ForceUpdateResponse response = new ForceUpdateResponse();
        response.force = false;
        response.message = "";
        response.appId = "";
        return response;
    }
}
