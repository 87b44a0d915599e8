package br.com.torlalin.cleanversion.base;

/**
 * Implemented by fragments hosted in PopupFragmentDialog to receive its back-key presses.
 */
public interface PopupFragmentDialogBackPressed {

    void onBackPressed();
}
