/*
 * Builds the error content for package operations: a title, a details text, a close button and a
 * retry button. Callers chain the setters for whichever parts they need. The popup then calls
 * attachToView, which applies only the non-null values, so any missing value keeps the layout's
 * default.
 */
package br.com.torlalin.cleanversion.combooffers.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.torlalin.cleanversion.base.popup.ContentHolder;
import br.com.torlalin.cleanversion.base.popup.CustomPopupFragmentDialog;
import br.com.torlalin.cleanversion.databinding.CvFragmentPackagesErrorDialogBinding;

public class PackagesErrorContentHolder extends ContentHolder {

    private String message;
    private String details;
    private View.OnClickListener cancelListener;
    private View.OnClickListener retryListener;

    public PackagesErrorContentHolder(CustomPopupFragmentDialog dialog) {
        super(dialog);
    }

    @Override
    public void attachToView(ViewGroup parent, LayoutInflater inflater) {
        CvFragmentPackagesErrorDialogBinding binding = CvFragmentPackagesErrorDialogBinding.inflate(inflater);

        // The default close action is dismiss() rather than the cancel() used by the confirmation
        // holders, so a cancel listener on the dialog is not triggered by this fallback.
        if (cancelListener != null) {
            binding.popupCancel.setOnClickListener(cancelListener);
        } else {
            binding.popupCancel.setOnClickListener(view -> dialog.getDialog().dismiss());
        }

        if (message != null) {
            binding.popupMessageTitle.setText(message);
        }

        if (details != null) {
            binding.popupMessageDetails.setText(details);
        }

        // Without a retry listener, the action button gets no click handler at all.
        if (retryListener != null) {
            binding.popupAction.setOnClickListener(retryListener);
        }

        parent.addView(binding.getRoot());
    }

    public PackagesErrorContentHolder setMessage(String message) {
        this.message = message;
        return this;
    }

    public PackagesErrorContentHolder setDetails(String details) {
        this.details = details;
        return this;
    }

    public PackagesErrorContentHolder setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public PackagesErrorContentHolder setRetryListener(View.OnClickListener retryListener) {
        this.retryListener = retryListener;
        return this;
    }
}
