/*
 * Builds the content of a purchase success popup that shows the operation's protocol and a close
 * button. Callers chain setContent and setCancelListener, then attachToView inflates the layout
 * and adds it to the given group. The stored message is kept and returned by getMessage but is not
 * placed in the layout.
 */
package br.com.torlalin.cleanversion.extrapackages.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.torlalin.cleanversion.base.popup.ContentHolder;
import br.com.torlalin.cleanversion.base.popup.CustomPopupFragmentDialog;
import br.com.torlalin.cleanversion.databinding.CvFragmentExtraPackageBuySuccessDialogBinding;
import br.com.torlalin.cleanversion.extrapackages.source.model.PackageOperationResponse;

public class BuySuccessContentHolder extends ContentHolder {

    private String message;
    private PackageOperationResponse content;
    private View.OnClickListener cancelListener;

    public BuySuccessContentHolder(CustomPopupFragmentDialog dialog) {
        super(dialog);
    }

    @Override
    public void attachToView(ViewGroup viewGroup, LayoutInflater inflater) {
        CvFragmentExtraPackageBuySuccessDialogBinding binding = CvFragmentExtraPackageBuySuccessDialogBinding.inflate(inflater);

        // content must be set before attaching, because it is dereferenced with no null check and
        // a missing response throws here.
        binding.transactionProtocol.setText(content.getProtocol());
        // A null listener leaves the close button without a handler. Unlike the confirmation
        // holders, there is no fallback that closes the dialog.
        binding.popupCancel.setOnClickListener(cancelListener);
        viewGroup.addView(binding.getRoot());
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
