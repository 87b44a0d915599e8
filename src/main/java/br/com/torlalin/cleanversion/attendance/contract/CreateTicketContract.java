/*
 * Links the bill-contest form to its presenter. The presenter starts the screen and submits a
 * BillingTicket together with the serialized navigation tree. It reports back through the view by
 * prefilling phone and email, setting account-holder status, toggling per-field mandatory errors,
 * and showing progress, success or error.
 */
package br.com.torlalin.cleanversion.attendance.contract;

import br.com.torlalin.cleanversion.attendance.model.BillingTicket;
import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;

public interface CreateTicketContract {

    interface View extends BaseView<CreateTicketContract.Presenter> {
        void showBillTicketCreated();

        void showProgressBar();

        void hideProgressBar();

        void showError();

        void populatePhoneNumberField(String phoneNumber);

        void populateEmailField(String email);

        void showLineNumberIsMandatory(boolean isVisible);

        void showEmailIsMandatory(boolean isVisible);

        void showCauseIsMandatory(boolean isVisible);

        void showDescriptionIsMandatory(boolean isVisible);

        void setAccountHolder(boolean isAccountHolder);

        void setZendeskUserIdentifier();
    }

    interface Presenter extends BasePresenter {
        void onScreenCreation();

        /**
         * Takes the ticket built from the form fields; the presenter decides validation and
         * submission.
         */
        void onOpenRequestTicket(BillingTicket billingTicket, String serializedNavigationTree);
    }
}
