/*
 * Callback that receives the ClickableTextView whose span was tapped.
 */
package br.com.torlalin.cleanversion.views.clickableTextView;

public interface ClickableTextViewListener {
    public void onClick(ClickableTextView view);
}
