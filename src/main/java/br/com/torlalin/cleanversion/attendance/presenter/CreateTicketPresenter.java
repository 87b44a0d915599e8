/*
 * Drives a form that opens a billing support ticket. On screen creation it fills the email and
 * phone fields from the customer profile. On submit it validates the fields. If they pass, it
 * sends a request through the support SDK's request provider, with custom fields keyed by
 * build-time ids. If they fail, it marks the invalid fields on the view. A progress bar is shown
 * while the request is in flight and hidden on either outcome.
 */
package br.com.torlalin.cleanversion.attendance.presenter;

import android.util.Log;
import android.util.Patterns;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.BuildConfig;
import br.com.torlalin.cleanversion.attendance.contract.CreateTicketContract;
import br.com.torlalin.cleanversion.attendance.model.BillingTicket;
import br.com.torlalin.cleanversion.customer.CustomerContract;
import br.com.torlalin.cleanversion.customer.CustomerInteractor;
import br.com.torlalin.cleanversion.customer.source.model.CustomerProfile;

import com.zendesk.sdk.model.request.CreateRequest;
import com.zendesk.sdk.model.request.CustomField;
import com.zendesk.sdk.network.RequestProvider;
import com.zendesk.sdk.network.impl.ZendeskConfig;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import java.util.ArrayList;
import java.util.List;

public class CreateTicketPresenter implements CreateTicketContract.Presenter {

    private CreateTicketContract.View view;
    /**
     * The field ids come from BuildConfig, so each build can target its own ticket form. Each id
     * is paired with exactly one ticket value in createCustomFieldsList.
     */
    private static final long LINE_NUMBER_FIELD_ID = BuildConfig.LINE_NUMBER_FIELD_ID;
    private static final long BILLING_REFERENCE_ID = BuildConfig.BILLING_REFERENCE_ID;
    private static final long VALUE_ID = BuildConfig.VALUE_ID;
    private static final long DESCRIPTION_ID = BuildConfig.DESCRIPTION_ID;
    private static final long EMAIL_ID = BuildConfig.EMAIL_ID;
    private static final long CAUSE_ID = BuildConfig.CAUSE_ID;
    private static final long NAVIGATION_TREE_ID = BuildConfig.NAVIGATION_TREE_ID;
    private static final long CLIENT_ID = BuildConfig.CUSTOMER_ID;

    public CreateTicketPresenter(CreateTicketContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void onScreenCreation() {
        fetchProfile();
    }

    private void fetchProfile() {
        CustomerInteractor.getInstance().requestProfile(new CustomerContract.Callback<CustomerProfile>() {
            @Override
            public void onResult(CustomerProfile data) {
                // The profile arrives asynchronously, so the view is checked before it is used.
                if (view != null) {
                    // A missing phone number becomes an empty string. The email shown is the
                    // personal email if it is non-empty, otherwise the billing email, otherwise an
                    // empty string. For example, an empty personal email with a billing email set
                    // shows the billing email.
                    String phoneNumber = data.phoneNumber != null ? data.phoneNumber : "";
                            String billingEmail = data.billingEmail != null && !data.billingEmail.isEmpty() ? data.billingEmail : "";
                            String personalEmail = data.personalEmail != null && !data.personalEmail.isEmpty() ? data.personalEmail : billingEmail;
                    view.populateEmailField(personalEmail);
                    view.populatePhoneNumberField(phoneNumber);
                    view.setAccountHolder(data.isAccountHolder);
                }
            }

            @Override
            public void onError(Error e) {
                // A failed profile load is only logged, and the fields stay as they are.
                Log.e(CreateTicketPresenter.class.getSimpleName(), "Failed to fetch customer profile", e);
            }
        });
    }

    @Override
    public void onOpenRequestTicket(BillingTicket ticket,String zendeskTree) {
        if (isFieldsValid(ticket)) {
            createRequest(ticket,zendeskTree);
        } else {
            showInvalidFields(ticket);
        }
    }

    /**
     * Each marker is set to true or false on every call, so a field corrected since the last
     * attempt loses its mandatory marker. Description and value share one marker, and it is raised
     * if either of them is blank.
     */
    private void showInvalidFields(BillingTicket ticket) {
        if(!isPhoneNumberValid(ticket)) {
            view.showLineNumberIsMandatory(true);
        } else {
            view.showLineNumberIsMandatory(false);
        }

        if(!isEmailValid(ticket)) {
            view.showEmailIsMandatory(true);
        } else {
            view.showEmailIsMandatory(false);
        }

        if(ticket.getDescription().trim().isEmpty() || ticket.getValue().trim().isEmpty()) {
            view.showDescriptionIsMandatory(true);
        } else {
            view.showDescriptionIsMandatory(false);
        }

        if(ticket.getCause().trim().isEmpty()) {
            view.showCauseIsMandatory(true);
        } else {
            view.showCauseIsMandatory(false);
        }

    }

    private boolean isEmailValid(BillingTicket ticket) {
        String email = ticket.getEmail().trim();
        // Blank input is rejected before Android's email pattern is applied to the trimmed text.
        return !email.isEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    private boolean isPhoneNumberValid(BillingTicket ticket) {
        String lineNumber = ticket.getLineNumber().trim();
        // The trimmed number must match Android's phone pattern and also be exactly 15 characters
        // long, so a 14-character number fails even when the pattern matches.
        return !lineNumber.isEmpty() && Patterns.PHONE.matcher(lineNumber).matches() && lineNumber.length() == 15 ? true : false;
    }

    private void createRequest(BillingTicket ticket, String zendeskTree) {
        // The user identifier is set on the view before the provider is obtained and the request
        // is sent.
        view.setZendeskUserIdentifier();

        RequestProvider provider = ZendeskConfig.INSTANCE.provider().requestProvider();
        CreateRequest request = makeRequest(ticket, zendeskTree);

        doBeforeRequest();
        // Both callbacks check for a null view, because the response can arrive after the screen
        // is gone.
        provider.createRequest(request, new ZendeskCallback<CreateRequest>() {
            @Override
            public void onSuccess(CreateRequest createRequest) {
                if (view != null) {
                    view.showBillTicketCreated();
                    view.hideProgressBar();
                }
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                if (view != null) {
                    view.hideProgressBar();
                    view.showError();
                }
            }

        });
    }

    @NonNull
    private CreateRequest makeRequest(BillingTicket ticket, String zendeskTree) {
        // The description is used as both the subject and the body. The contract id is the only
        // tag and is also sent as a custom field.
        CreateRequest request = new CreateRequest();
        List<CustomField> customFields = createCustomFieldsList(ticket, zendeskTree);
        request.setSubject(ticket.getDescription());
        request.setDescription(ticket.getDescription());
        request.setCustomFields(customFields);
        request.setTicketFormId(ZendeskConfig.INSTANCE.getTicketFormId());

        List<String> tags = new ArrayList<>();
        tags.add(ticket.getContractId());
        request.setTags(tags);
        return request;
    }

    /**
     * The checks run in order and stop at the first failure. Every value is trimmed, so text made
     * only of whitespace counts as empty. Each getter must return a non-null string, because
     * trim() is called on it.
     */
    private boolean isFieldsValid(BillingTicket ticket) {
        if (!isPhoneNumberValid(ticket)) return false;

        if (ticket.getBillingReference().trim().isEmpty()) return false;

        if (!isEmailValid(ticket)) return false;

        if (ticket.getDescription().trim().isEmpty()) return false;

        if (ticket.getValue().trim().isEmpty()) return false;

        if (ticket.getCause().trim().isEmpty()) return false;

        return true;
    }

    private void doBeforeRequest() {
        view.showProgressBar();
    }

    /**
     * Builds eight fields. Seven come from the ticket, and the navigation tree is passed in by the
     * caller rather than taken from the ticket.
     */
    private List<CustomField> createCustomFieldsList(BillingTicket ticket,String tree) {
        List<CustomField> customFields = new ArrayList<>();
        customFields.add(createField(LINE_NUMBER_FIELD_ID, ticket.getLineNumber()));
        customFields.add(createField(BILLING_REFERENCE_ID, ticket.getBillingReference()));
        customFields.add(createField(VALUE_ID, ticket.getValue()));
        customFields.add(createField(DESCRIPTION_ID, ticket.getDescription()));
        customFields.add(createField(EMAIL_ID, ticket.getEmail()));
        customFields.add(createField(CAUSE_ID, ticket.getCause()));
        customFields.add(createField(NAVIGATION_TREE_ID,tree));
        customFields.add(createField(CLIENT_ID, ticket.getContractId()));
        return customFields;
    }

    private CustomField createField(long fieldId, String value) {
        return new CustomField(fieldId, value);
    }

}
