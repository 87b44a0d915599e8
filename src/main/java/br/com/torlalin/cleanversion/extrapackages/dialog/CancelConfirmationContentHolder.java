/*
 * Builds the content of a popup asking the user to confirm cancelling a package. The message and
 * both button listeners are stored by chainable setters. They are applied only when attachToView
 * inflates the layout and adds it to the given group, so all configuration must happen before
 * attaching.
 */
package br.com.torlalin.cleanversion.extrapackages.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.torlalin.cleanversion.base.popup.ContentHolder;
import br.com.torlalin.cleanversion.base.popup.CustomPopupFragmentDialog;
import br.com.torlalin.cleanversion.databinding.CvFragmentExtraPackageCancelConfirmationDialogBinding;

public class CancelConfirmationContentHolder extends ContentHolder {

    private String message;
    private View.OnClickListener confirmListener;
    private View.OnClickListener cancelListener;

    public CancelConfirmationContentHolder(CustomPopupFragmentDialog dialog) {
        super(dialog);
    }

    @Override
    public void attachToView(ViewGroup viewGroup, LayoutInflater inflater) {
        CvFragmentExtraPackageCancelConfirmationDialogBinding binding = CvFragmentExtraPackageCancelConfirmationDialogBinding.inflate(inflater);

        if (message != null)
            binding.popupMessageFirstLine.setText(message);

        // A caller-supplied cancel listener replaces the default, which just cancels the popup's
        // dialog. The default keeps the button working when nothing was set.
        if (cancelListener != null)
            binding.cancel.setOnClickListener(cancelListener);
        else
            binding.cancel.setOnClickListener(v -> dialog.getDialog().cancel());

        // Unlike cancel, the confirm button has no default, so if nothing was set it receives a
        // null listener and does nothing.
        binding.popupAction.setOnClickListener(confirmListener);

        viewGroup.addView(binding.getRoot());
    }

    public String getMessage() {
        return message;
    }

    public CancelConfirmationContentHolder setMessage(String message) {
        this.message = message;
        return this;
    }

    public CancelConfirmationContentHolder setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public CancelConfirmationContentHolder setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }
}
