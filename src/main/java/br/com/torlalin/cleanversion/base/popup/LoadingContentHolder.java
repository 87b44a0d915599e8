/*
 * Popup body showing the loading layout. attachToView inflates it with the dialog's inflater and
 * adds its root to the body container, which CustomPopupFragmentDialog clears first.
 */
package br.com.torlalin.cleanversion.base.popup;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import br.com.torlalin.cleanversion.databinding.CvFragmentLoadingDialogBinding;

public class LoadingContentHolder extends ContentHolder {

    public LoadingContentHolder(CustomPopupFragmentDialog dialog) {
        super(dialog);
    }

    @Override
    public void attachToView(ViewGroup parent, LayoutInflater inflater) {
        CvFragmentLoadingDialogBinding binding = CvFragmentLoadingDialogBinding.inflate(inflater);
        parent.addView(binding.getRoot());
    }
}
