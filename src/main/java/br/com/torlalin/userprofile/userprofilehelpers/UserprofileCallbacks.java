package br.com.torlalin.userprofile.userprofilehelpers;

/**
 * Declares no methods, so any object can serve as it.
 */
public interface UserprofileCallbacks {

}
