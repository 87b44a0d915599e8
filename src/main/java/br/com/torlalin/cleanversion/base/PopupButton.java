/*
 * Value holder pairing an Integer text value with the click listener for a popup button.
 */
package br.com.torlalin.cleanversion.base;

import android.view.View;

public class PopupButton {

    Integer text;
    View.OnClickListener clickListener;

    public PopupButton (Integer text, View.OnClickListener clickListener) {
        this.text = text;
        this.clickListener = clickListener;
    }
}
