/*
 * Maps each outcome of submitting a reason to a fixed ReasonState that sets the follow-up screen's
 * texts, which controls are visible and what the buttons do. Each constant builds its state once,
 * when the enum is initialised, and getReasonState always returns that same instance. Button
 * handlers log an event through ReasonAnalytics before they navigate or submit, so each event
 * carries the details of the bill stored at click time. Only OTHERS and SUCCESS set an event name,
 * and only OTHERS shows the text input and submits through the presenter.
 */
package br.com.torlalin.cleanversion.reasons.model;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.bill.interactor.InvoiceInteractor;
import br.com.torlalin.cleanversion.bill.v4.activity.BillHomeActivity;
import br.com.torlalin.cleanversion.creditcard.model.CreditCardPayment;
import br.com.torlalin.cleanversion.creditcard.view.HomeCreditCardActivity;
import br.com.torlalin.cleanversion.profile.ProfileActivity;
import br.com.torlalin.cleanversion.reasons.analitycs.ReasonAnalytics;
import br.com.torlalin.cleanversion.util.SharedPreferencesUtils;

public enum ReasonActionEnum {

    /**
     * This is the free-text case. It shows the input and hides the second button, and its first
     * button submits rather than opens a screen, so it sets neither OpenActivity handler.
     */
    OTHERS(new ReasonState.Builder()
            .withTitle(R.string.reason_thanks)
            .withDescription(R.string.reason_others)
            .withFirstButtonText(R.string.reason_send_response_action)
            .withShowReasonInput(true)
            .withShowSecondButton(false)
            .withEventName("Billing: SecondBillEmailCustomerReasonSentMessageSuccess View")
            .withOnClickFirstAndSendReason((context, presenter, reason) -> {
                        // The typed description is logged as the selected reason before the
                        // presenter is called, so the tap is recorded whatever the submission's
                        // outcome.
                        ReasonAnalytics.sendEvent("Billing: SecondBillEmailCustomerReasonSendMessageButton Tap", reason.getDescription(), context);
                        presenter.sendReason(reason);
                    }

            )
            .build()),

    /**
     * EBILL1 and EBILL2 differ only in their description text. Both log the same register-email
     * event, open the bill-by-email flow, and use the second button to return to the bill home.
     */
    EBILL1(new ReasonState.Builder()
            .withTitle(R.string.reason_thanks)
            .withDescription(R.string.reason_register_bill_by_email_one)
            .withFirstButtonText(R.string.reason_register_bill_by_email_action)
            .withShowReasonInput(false)
            .withShowSecondButton(true)
            .withOnClickFirstButtonAndOpenActivity((context, reason) -> {
                        ReasonAnalytics.sendEvent("Billing: SecondBillEmailCustomerReasonRegisterEmailButton Tap", reason, context);
                        InvoiceInteractor.showBillByEmail(context);
                    }
            )
            .withOnClickSecondButtonAndOpenActivity(((context, reason) -> {
                        BillHomeActivity.start(context);
                    }
            ))
            .build()),

    EBILL2(new ReasonState.Builder()
            .withTitle(R.string.reason_thanks)
            .withDescription(R.string.reason_register_bill_by_email_two)
            .withFirstButtonText(R.string.reason_register_bill_by_email_action)
            .withShowReasonInput(false)
            .withShowSecondButton(true)
            .withOnClickFirstButtonAndOpenActivity((context, reason) -> {
                        ReasonAnalytics.sendEvent("Billing: SecondBillEmailCustomerReasonRegisterEmailButton Tap", reason, context);
                        InvoiceInteractor.showBillByEmail(context);
                    }
            )
            .withOnClickSecondButtonAndOpenActivity(((context, reason) -> {
                        BillHomeActivity.start(context);
                    }
            ))
            .build()),

    /**
     * The first button logs the check-email event and opens the profile screen.
     */
    PROFILE(new ReasonState.Builder()
            .withTitle(R.string.reason_thanks)
            .withDescription(R.string.reason_access_the_profile_screen)
            .withFirstButtonText(R.string.reason_access_the_profile_screen_action)
            .withShowReasonInput(false)
            .withShowSecondButton(true)
            .withOnClickFirstButtonAndOpenActivity((context, reason) -> {
                        ReasonAnalytics.sendEvent("Billing: SecondBillEmailCustomerReasonCheckEmailButton Tap", reason, context);
                        ProfileActivity.start(context);
                    }
            )
            .withOnClickSecondButtonAndOpenActivity(((context, reason) -> {
                        BillHomeActivity.start(context);
                    }
            ))
            .build()),

    /**
     * Only PAYMENT uses the improvement title. Its first button leads to credit-card payment.
     */
    PAYMENT(new ReasonState.Builder()
            .withTitle(R.string.reason_how_can_we_improve)
            .withDescription(R.string.reason_pay_bill_with_credit_card)
            .withFirstButtonText(R.string.reason_pay_bill_with_credit_card_action)
            .withShowReasonInput(false)
            .withShowSecondButton(true)
            .withOnClickFirstButtonAndOpenActivity((context, reason) -> {
                        ReasonAnalytics.sendEvent("Billing: SecondBillEmailCustomerReasonCreditCardPaymentButton Tap", reason, context);

                        // This reads the same preference key that ReasonAnalytics reads the bill
                        // from, but parses it as a CreditCardPayment. The request code and the
                        // REASONS tag go along to the card screen.
                        HomeCreditCardActivity.start(context,
                                SharedPreferencesUtils.getFromJson(CreditCardPayment.class, "KEY_CURRENT_BILL_IN_SECOND_BILL"),
                                Constants.REQUEST_CODE, "REASONS"
                        );
                    }
            )
            .withOnClickSecondButtonAndOpenActivity(((context, reason) -> {
                        BillHomeActivity.start(context);
                    }
            ))
            .build()),

    /**
     * This is the standard thank-you state, with one button that returns to the bill home. Its tap
     * handler logs nothing, and its eventName is left for the view to use.
     */
    SUCCESS(new ReasonState.Builder()
            .withTitle(R.string.reason_thanks)
            .withDescription(R.string.reason_standard)
            .withFirstButtonText(R.string.reason_go_to_bill_action)
            .withShowReasonInput(false)
            .withShowSecondButton(false)
            .withEventName("Billing: SecondBillEmailCustomerReasonSuccess View")
            .withOnClickFirstButtonAndOpenActivity((context, reason) -> BillHomeActivity.start(context))
            .build());

    /**
     * Set once by the constructor. ReasonState exposes only getters, so callers that share this
     * instance cannot change it.
     */
    private ReasonState reasonState;

    ReasonActionEnum(ReasonState reasonState) {
        this.reasonState = reasonState;
    }

    public ReasonState getReasonState() {
        return reasonState;
    }

    private static class Constants {
        /**
         * Request code passed to HomeCreditCardActivity.start by the PAYMENT handler.
         */
        public static final int REQUEST_CODE = 30;
    }
}
