/*
 * Link of a setup chain: startSetup runs this step, and setNext sets its successor.
 */
package br.com.torlalin.dialmyapp.settings;

public interface DialMyAppSettings {

    void startSetup();

    void setNext(DialMyAppSettings settings);
}
