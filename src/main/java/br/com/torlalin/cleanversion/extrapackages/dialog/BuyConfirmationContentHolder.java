/*
 * Builds the content of a purchase confirmation popup. A caller sets the message and the confirm
 * listener through chainable setters. When attachToView runs, it inflates the layout, applies the
 * stored values and adds the root view to the given group. Values are read only at that moment, so
 * the setters must run before attaching.
 */
package br.com.torlalin.cleanversion.extrapackages.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.torlalin.cleanversion.base.popup.ContentHolder;
import br.com.torlalin.cleanversion.base.popup.CustomPopupFragmentDialog;
import br.com.torlalin.cleanversion.databinding.CvFragmentExtraPackageBuyConfirmDialogBinding;

public class BuyConfirmationContentHolder extends ContentHolder {

    private String message;
    private View.OnClickListener confirmListener;
    private View.OnClickListener cancelListener;

    public BuyConfirmationContentHolder(CustomPopupFragmentDialog dialog) {
        super(dialog);
    }

    @Override
    public void attachToView(ViewGroup viewGroup, LayoutInflater inflater) {
        CvFragmentExtraPackageBuyConfirmDialogBinding binding = CvFragmentExtraPackageBuyConfirmDialogBinding.inflate(inflater);

        // A null message leaves whatever text the layout defines.
        if (message != null)
            binding.popupMessageFirstLine.setText(message);

        // With no cancel listener, the cancel button falls back to cancelling the popup's own
        // dialog.
        if (cancelListener != null)
            binding.cancel.setOnClickListener(cancelListener);
        else
            binding.cancel.setOnClickListener(v -> dialog.getDialog().cancel());

        // The listener is passed even when it is null, in which case the confirm button gets no
        // click handler.
        binding.popupAction.setOnClickListener(confirmListener);

        viewGroup.addView(binding.getRoot());
    }

    public BuyConfirmationContentHolder setMessage(String message) {
        this.message = message;
        return this;
    }

    public BuyConfirmationContentHolder setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }
}
