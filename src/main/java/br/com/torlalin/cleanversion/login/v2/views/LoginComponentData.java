/*
 * Holds the texts and optional image that LoginComponentView shows for one login state. Each
 * literal backslash-n pair in the given strings becomes a real line break. Texts that are not
 * passed are set to empty strings, which the view treats as absent, and an imageDrawable of 0
 * means no image.
 */
package br.com.torlalin.cleanversion.login.v2.views;

public class LoginComponentData {
    int imageDrawable = 0;
    String title;
    String subtitle;
    String clickableText;
    String userTermsBegin;
    String userTermsEnd;

    public LoginComponentData(String title, String subtitle) {
        // Calling replace on a null argument throws NullPointerException, so every constructor
        // argument must be non-null.
        this.title = title.replace("\\n", "\n");
        this.subtitle = subtitle.replace("\\n", "\n");
        this.clickableText = "";
        this.userTermsBegin = "";
        this.userTermsEnd = "";
    }

    public LoginComponentData(String title, String subtitle, String clickableText) {
        this.title = title.replace("\\n", "\n");
        this.subtitle = subtitle.replace("\\n", "\n");
        this.clickableText = clickableText.replace("\\n", "\n");
        this.userTermsBegin = "";
        this.userTermsEnd = "";
    }

    public LoginComponentData(String title, String subtitle, String clickableText, String userTermsBegin, String userTermsEnd) {
        this.title = title.replace("\\n", "\n");
        this.subtitle = subtitle.replace("\\n", "\n");
        this.clickableText = clickableText.replace("\\n", "\n");
        this.userTermsBegin = userTermsBegin.replace("\\n", "\n");
        this.userTermsEnd = userTermsEnd.replace("\\n", "\n");
    }
}
