/*
 * Fills a popup dialog with the plan-control consumption layout, whose positive button closes that
 * dialog.
 */
package br.com.torlalin.cleanversion.home.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import br.com.torlalin.cleanversion.base.popup.ContentHolder;
import br.com.torlalin.cleanversion.base.popup.CustomPopupFragmentDialog;
import br.com.torlalin.cleanversion.databinding.CvViewNetworkConsumptionPlanControlDialogBinding;

public class PlanControlDialogContentHolder extends ContentHolder {

    public PlanControlDialogContentHolder(CustomPopupFragmentDialog dialog) {
        super(dialog);
    }

    @Override
    public void attachToView(ViewGroup rootView, LayoutInflater layoutInflater) {
        // The layout is inflated without a parent and then added to rootView; the button dismisses
        // the dialog that was passed to the constructor.
        CvViewNetworkConsumptionPlanControlDialogBinding layout = CvViewNetworkConsumptionPlanControlDialogBinding.inflate(layoutInflater);

        layout.buttonPositive.setOnClickListener(v -> this.dialog.dismiss());

        rootView.addView(layout.getRoot());
    }
}
