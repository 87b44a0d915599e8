/*
 * Builds the content of a popup shown after a package cancellation, displaying its transaction
 * protocol and a close button. Unlike the other holders, its setters return void, so they are
 * called one by one rather than chained. All of them must run before attachToView.
 */
package br.com.torlalin.cleanversion.extrapackages.dialog;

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
    public void attachToView(ViewGroup viewGroup, LayoutInflater inflater) {
        CvFragmentExtraPackageCancelSuccessDialogBinding binding = CvFragmentExtraPackageCancelSuccessDialogBinding.inflate(inflater);

        // Values are read through the getters only at attach time, so later setter calls do not
        // change the shown view. A null protocol shows as empty text.
        binding.transactionProtocol.setText(getTransactionProtocol());
        binding.popupCancel.setOnClickListener(getCancelListener());

        viewGroup.addView(binding.getRoot());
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
