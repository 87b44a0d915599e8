package br.com.torlalin.cleanversion.changeplan.model;

import java.io.Serializable;

/**
 * Why the line cannot change its plan; the type chooses the link offered (e.g.
 * "unavailable_pending_invoice").
 */
public class ChangePlanError implements Serializable {

    private String type;
    private String title;
    private String description;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
