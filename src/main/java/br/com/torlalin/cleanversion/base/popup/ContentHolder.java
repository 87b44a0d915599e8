/*
 * Base for popup body content: a subclass inflates its views into the body container the dialog
 * passes in, and may override cancel, which the dialog calls before dismissing.
 */
package br.com.torlalin.cleanversion.base.popup;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public abstract class ContentHolder {

    protected final CustomPopupFragmentDialog dialog;

    public ContentHolder(CustomPopupFragmentDialog dialog) {
        this.dialog = dialog;
    }

    public abstract void attachToView(ViewGroup parent, LayoutInflater inflater);

    public void cancel() {
    }
}
