/*
 * Asks the shared CustomerInteractor for the customer profile and passes its billing email to the
 * view's second-copy bill dialog. If the request fails, the view shows an error message instead.
 */
package br.com.torlalin.cleanversion.home.presenter;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.customer.CustomerContract;
import br.com.torlalin.cleanversion.customer.CustomerInteractor;
import br.com.torlalin.cleanversion.customer.source.model.CustomerProfile;
import br.com.torlalin.cleanversion.home.fragments.NewBillNotificationView;

public class NewBillNotificationPresenter {

    private NewBillNotificationView view;

    public NewBillNotificationPresenter(NewBillNotificationView view) {
        this.view = view;
    }

    public void requestDialogData() {
        CustomerInteractor.getInstance().requestProfile(new CustomerContract.Callback<CustomerProfile>() {
            @Override
            public void onResult(CustomerProfile result) {
                String billingEmail = result.billingEmail;
                view.showSecondCopyBillDialog(billingEmail);
            }

            @Override
            public void onError(Error error) {
                // The view gets a string resource id; the Error itself is not passed on.
                view.onMessageError(R.string.error_retrieving_email_message);
            }
        });
    }
}
