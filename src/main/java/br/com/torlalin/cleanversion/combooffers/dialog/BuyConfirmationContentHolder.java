/*
 * Builds the purchase confirmation content shown inside a CustomPopupFragmentDialog. Callers set a
 * message and a confirm listener through chained setters, and the popup then calls attachToView to
 * inflate the layout and wire the buttons. The values are read only when the view is inflated, so
 * the setters must run before attachToView.
 */
package br.com.torlalin.cleanversion.combooffers.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.torlalin.cleanversion.base.popup.ContentHolder;
import br.com.torlalin.cleanversion.base.popup.CustomPopupFragmentDialog;
import br.com.torlalin.cleanversion.databinding.CvFragmentExtraPackageBuyConfirmDialogBinding;

public class BuyConfirmationContentHolder extends ContentHolder {
    private String message;
    private View.OnClickListener cancelListener;
    private View.OnClickListener confirmListener;

    public BuyConfirmationContentHolder(CustomPopupFragmentDialog dialog) {
        super(dialog);
    }

    @Override
    public void attachToView(ViewGroup parent, LayoutInflater inflater) {
        CvFragmentExtraPackageBuyConfirmDialogBinding binding = CvFragmentExtraPackageBuyConfirmDialogBinding.inflate(inflater);

        // A null message keeps whatever text the layout already defines for the first line.
        if (message != null) {
            binding.popupMessageFirstLine.setText(message);
        }

        // With no cancel listener stored, the cancel button calls cancel() on the popup's own
        // dialog.
        if (cancelListener != null) {
            binding.cancel.setOnClickListener(cancelListener);
        } else {
            binding.cancel.setOnClickListener(view -> dialog.getDialog().cancel());
        }

        // The confirm button gets exactly the stored listener, null included, with no fallback.
        binding.popupAction.setOnClickListener(confirmListener);

        parent.addView(binding.getRoot());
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
