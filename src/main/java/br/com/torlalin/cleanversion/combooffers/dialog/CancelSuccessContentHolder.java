/*
 * Builds the success content shown after a package cancellation, with a transaction protocol and a
 * close button. Unlike the other holders, its setters return void, so each value is set in a
 * separate statement rather than a chain. Both values must be set before the popup calls
 * attachToView.
 */
package br.com.torlalin.cleanversion.combooffers.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.torlalin.cleanversion.base.popup.ContentHolder;
import br.com.torlalin.cleanversion.base.popup.CustomPopupFragmentDialog;
import br.com.torlalin.cleanversion.databinding.CvFragmentExtraPackageCancelSuccessDialogBinding;

public class CancelSuccessContentHolder extends ContentHolder {

    private String transactionProtocol;
    private View.OnClickListener cancelListener;

    public CancelSuccessContentHolder(CustomPopupFragmentDialog dialog) {
        super(dialog);
    }

    @Override
    public void attachToView(ViewGroup parent, LayoutInflater inflater) {
        CvFragmentExtraPackageCancelSuccessDialogBinding binding = CvFragmentExtraPackageCancelSuccessDialogBinding.inflate(inflater);

        // Both values are read once here, so later setter calls do not update the inflated view.
        binding.transactionProtocol.setText(getTransactionProtocol());
        binding.popupCancel.setOnClickListener(getCancelListener());

        parent.addView(binding.getRoot());
    }

    public String getTransactionProtocol() {
        return transactionProtocol;
    }

    public void setTransactionProtocol(String transactionProtocol) {
        this.transactionProtocol = transactionProtocol;
    }

    public View.OnClickListener getCancelListener() {
        return cancelListener;
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }
}
