/*
 * Request body for the force-update check, carrying the app version given by the caller and a
 * platform fixed to android.
 */
package br.com.torlalin.cleanversion.forceupdate.source.model;

public class ForceUpdateRequest {

    private static final String ANDROID_PLATFORM = "android";

    private String version;
    private String platform;

    public ForceUpdateRequest(String version) {
        this.version = version;
        this.platform = ANDROID_PLATFORM;
    }



}
