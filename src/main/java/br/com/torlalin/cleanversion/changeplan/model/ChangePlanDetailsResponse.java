/*
 * Declares a title that implementing types expose for reading and replacing.
 */
package br.com.torlalin.cleanversion.changeplan.model;

public interface ChangePlanDetailsResponse {
    String getTitle();
    void setTitle(String title);
}
