/*
 * Builds the confirmation content for cancelling a package inside a CustomPopupFragmentDialog.
 * Callers set a message and the cancel and confirm listeners through chained setters, and the
 * popup later calls attachToView. That call inflates the layout and applies whatever was set at
 * that moment, so changes made afterwards do not reach the view that was already inflated.
 */
package br.com.torlalin.cleanversion.combooffers.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.torlalin.cleanversion.base.popup.ContentHolder;
import br.com.torlalin.cleanversion.base.popup.CustomPopupFragmentDialog;
import br.com.torlalin.cleanversion.databinding.CvFragmentExtraPackageCancelConfirmationDialogBinding;

public class CancelConfirmationContentHolder extends ContentHolder {

    private String message;
    private View.OnClickListener cancelListener;
    private View.OnClickListener confirmListener;

    public CancelConfirmationContentHolder(CustomPopupFragmentDialog dialog) {
        super(dialog);
    }

    @Override
    public void attachToView(ViewGroup parent, LayoutInflater inflater) {
        CvFragmentExtraPackageCancelConfirmationDialogBinding binding =
                CvFragmentExtraPackageCancelConfirmationDialogBinding.inflate(inflater);

        // A null message leaves the layout's default first line in place.
        if (message != null) {
            binding.popupMessageFirstLine.setText(message);
        }

        // When no listener was supplied, the cancel button falls back to cancelling the hosting
        // dialog.
        if (cancelListener != null) {
            binding.cancel.setOnClickListener(cancelListener);
        } else {
            binding.cancel.setOnClickListener(view -> dialog.getDialog().cancel());
        }

        // The confirm button always receives the stored listener, null included, with no fallback.
        binding.popupAction.setOnClickListener(confirmListener);

        parent.addView(binding.getRoot());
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
