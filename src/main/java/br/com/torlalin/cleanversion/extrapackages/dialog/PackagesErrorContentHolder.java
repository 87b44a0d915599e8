/*
 * Builds the content of an error popup with a title, details, a close button and a retry action.
 * Callers chain setters for only the parts they need. attachToView inflates the layout, applies
 * each stored value only when it is non-null and adds the result to the given group.
 */
package br.com.torlalin.cleanversion.extrapackages.dialog;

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
    public void attachToView(ViewGroup viewGroup, LayoutInflater inflater) {
        CvFragmentPackagesErrorDialogBinding binding = CvFragmentPackagesErrorDialogBinding.inflate(inflater);

        // Without a cancel listener, the close button dismisses the popup's dialog, whereas the
        // confirmation holders cancel it instead.
        if (cancelListener != null)
            binding.popupCancel.setOnClickListener(cancelListener);
        else
            binding.popupCancel.setOnClickListener(v -> dialog.getDialog().dismiss());

        // A null title or null details leave the layout's own text in place.
        if (message != null)
            binding.popupMessageTitle.setText(message);

        if (details != null)
            binding.popupMessageDetails.setText(details);

        // With no retry listener, no handler is set here, so the action button keeps whatever
        // behaviour the layout gives it.
        if (retryListener != null)
            binding.popupAction.setOnClickListener(retryListener);

        viewGroup.addView(binding.getRoot());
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
