/*
 * Mutable on/off paperless status, off until enable is called.
 */
package br.com.torlalin.cleanversion.bill.model;

public class Paperless {

    private boolean status;


    public boolean isEnable() {
        return status;
    }

    public void enable() {
        status = true;
    }

    public void disable() {
        status = false;
    }

}
