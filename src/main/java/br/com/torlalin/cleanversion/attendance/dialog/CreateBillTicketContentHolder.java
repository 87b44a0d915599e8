/*
 * Supplies the body of the popup shown after a ticket is opened. It inflates its own layout into
 * the popup's content area and connects the success button to a listener. The listener must be set
 * before attachToView runs, because the click handler is attached only if a listener exists at
 * that moment.
 */
package br.com.torlalin.cleanversion.attendance.dialog;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import br.com.torlalin.cleanversion.base.popup.ContentHolder;
import br.com.torlalin.cleanversion.base.popup.CustomPopupFragmentDialog;
import br.com.torlalin.cleanversion.databinding.CvFragmentCreateBillTicketDialogBinding;

public class CreateBillTicketContentHolder extends ContentHolder {
  public interface DialogListener {
    void onPositiveAction();
  }

  private DialogListener listener;

  public CreateBillTicketContentHolder(CustomPopupFragmentDialog dialog) {
    super(dialog);
  }

  public void setOnPositiveAction(DialogListener listener) {
    this.listener = listener;
  }

  @Override
  public void attachToView(ViewGroup contentLayout, LayoutInflater inflater) {
    CvFragmentCreateBillTicketDialogBinding popupBinding = CvFragmentCreateBillTicketDialogBinding.inflate(inflater);
    contentLayout.addView(popupBinding.getRoot());

    // With no listener set, the success button gets no click handler at all.
    if (listener != null) {
      popupBinding.popupActionSuccess.setOnClickListener((view) -> listener.onPositiveAction());
    }
  }
}
