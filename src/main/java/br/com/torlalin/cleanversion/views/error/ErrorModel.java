package br.com.torlalin.cleanversion.views.error;

import java.io.Serializable;

/**
 * Title and message of a full-screen error, passed to {@link GenericErrorActivity}.
 */
public class ErrorModel implements Serializable {

    private final String title;
    private final String message;

    public ErrorModel(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
