package br.com.torlalin.cleanversion.profile.view.input.model;

/**
 * What a profile input field accepts: its title, the regex a valid value matches and the message
 * shown when it does not.
 */
public class ProfileInputData {

    private String title;
    private String regex;
    private String errorMessage;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRegex() {
        return regex;
    }

    public void setRegex(String regex) {
        this.regex = regex;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
