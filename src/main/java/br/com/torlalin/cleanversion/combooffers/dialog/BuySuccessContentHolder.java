/*
 * Builds the success content of a package purchase popup, showing the protocol from a
 * PackageOperationResponse and a close button whose behaviour the caller supplies. Values are set
 * through chained setters and read once, when the popup calls attachToView.
 */
package br.com.torlalin.cleanversion.combooffers.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.torlalin.cleanversion.base.popup.ContentHolder;
import br.com.torlalin.cleanversion.base.popup.CustomPopupFragmentDialog;
import br.com.torlalin.cleanversion.combooffers.models.PackageOperationResponse;
import br.com.torlalin.cleanversion.databinding.CvFragmentExtraPackageBuySuccessDialogBinding;

public class BuySuccessContentHolder extends ContentHolder {

    private PackageOperationResponse content;
    private View.OnClickListener cancelListener;
    private String message;

    public BuySuccessContentHolder(CustomPopupFragmentDialog dialog) {
        super(dialog);
    }

    @Override
    public void attachToView(ViewGroup parent, LayoutInflater inflater) {
        CvFragmentExtraPackageBuySuccessDialogBinding binding = CvFragmentExtraPackageBuySuccessDialogBinding.inflate(inflater);

        // Reads the protocol from the stored response, so setContent must be called before the
        // popup attaches this holder.
        binding.transactionProtocol.setText(content.getProtocol());
        // Unlike the confirmation holders, there is no fallback here: the close button gets
        // exactly the listener passed to setCancelListener.
        binding.popupCancel.setOnClickListener(cancelListener);

        parent.addView(binding.getRoot());
    }

    public String getMessage() {
        return message;
    }

    public BuySuccessContentHolder setMessage(String message) {
        this.message = message;
        return this;
    }

    public BuySuccessContentHolder setContent(PackageOperationResponse content) {
        this.content = content;
        return this;
    }

    public BuySuccessContentHolder setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }
}
