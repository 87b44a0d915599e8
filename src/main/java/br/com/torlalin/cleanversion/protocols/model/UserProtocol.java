/*
 * A single protocol entry; the views group entries by the day of its date timestamp and format its
 * hour.
 */
package br.com.torlalin.cleanversion.protocols.model;

public class UserProtocol {
    private Long date;
    private String type;
    private String description;
    private String protocol;

    public Long getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public String getProtocol() {
        return protocol;
    }
}
