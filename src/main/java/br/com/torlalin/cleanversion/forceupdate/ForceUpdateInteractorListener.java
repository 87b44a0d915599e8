/*
 * Callback interface with one method, called to report that no forced update is necessary.
 */
package br.com.torlalin.cleanversion.forceupdate;

public interface ForceUpdateInteractorListener {

     void onForceUpdateNotNecessary();
}
