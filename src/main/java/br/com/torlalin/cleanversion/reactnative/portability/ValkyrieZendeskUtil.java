/*
 * Files a Zendesk support request for the Valkyrie flow and reports the outcome to the library as
 * a boolean. createTicket first configures Zendesk, then builds a request whose subject and
 * description are both the user's text. The request carries custom fields for phone number,
 * description, billing email and contract id, plus the contract id as a tag. It is submitted
 * asynchronously, and the SDK callback maps success to true and any error to false.
 */
package br.com.torlalin.cleanversion.reactnative.portability;

import android.content.Context;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.BuildConfig;
import br.com.torlalin.cleanversion.util.SessionUtils;
import br.com.torlalin.cleanversion.util.UserPreferences;
import br.com.torlalin.cleanversion.util.ZendeskUtil;
import br.com.torlalin.valkyrie.valkyriehelpers.ValkyrieZendeskCallback;

import com.zendesk.sdk.model.request.CreateRequest;
import com.zendesk.sdk.model.request.CustomField;
import com.zendesk.sdk.network.impl.ZendeskConfig;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import java.util.ArrayList;
import java.util.List;

public class ValkyrieZendeskUtil {

    private static ValkyrieZendeskUtil instance;

    /**
     * The custom field ids come from build configuration, so each build can supply its own ids.
     */
    private static final long LINE_NUMBER_FIELD_ID = BuildConfig.LINE_NUMBER_FIELD_ID;
    private static final long DESCRIPTION_ID = BuildConfig.DESCRIPTION_ID;
    private static final long EMAIL_ID = BuildConfig.EMAIL_ID;
    private static final long CUSTOMER_ID = BuildConfig.CUSTOMER_ID;

    public static ValkyrieZendeskUtil getInstance() {

        if (instance == null) {

            instance = new ValkyrieZendeskUtil();

        }

        return instance;
    }

    public void createTicket(final Context context, String description, final ValkyrieZendeskCallback zendeskCallback) {


        // Runs before the request is built and sent, and both of those later steps read
        // ZendeskConfig.INSTANCE.
        ZendeskUtil.getInstance().setupZendesk(context, null);

        CreateRequest createRequest = makeRequest(description, context);

        final ZendeskCallback<CreateRequest> createRequestZendeskCallback = new ZendeskCallback<CreateRequest>() {
            @Override
            public void onSuccess(CreateRequest result) {
                // Only a boolean reaches the library; the created request and any error details
                // are dropped.
                zendeskCallback.invoke(true);
            }

            @Override
            public void onError(ErrorResponse error) {
                zendeskCallback.invoke(false);
            }
        };

        ZendeskConfig.INSTANCE.provider()
                .requestProvider()
                .createRequest(
                        createRequest,
                        createRequestZendeskCallback);
    }

    @NonNull
    private CreateRequest makeRequest(String description, Context context) {

        List<CustomField> customFieldsList = createCustomFieldsList(description, context);

        CreateRequest createRequest = new CreateRequest();
        createRequest.setSubject(description);
        createRequest.setDescription(description);
        createRequest.setCustomFields(customFieldsList);
        // The form id comes from the SDK's shared configuration rather than from a constant in
        // this class.
        Long ticketFormId = ZendeskConfig.INSTANCE.getTicketFormId();
        createRequest.setTicketFormId(ticketFormId);

        List<String> tags = new ArrayList<>();
        String contractId = SessionUtils.getContractId(context);
        // The contract id is sent twice: once as this single tag and once as the CUSTOMER_ID
        // custom field.
        tags.add(contractId);

        createRequest.setTags(tags);

        return createRequest;

    }

    private List<CustomField> createCustomFieldsList(String description, Context context) {
        List<CustomField> customFieldList = new ArrayList<>();
        // Each field pairs one of the build-configured ids with a value read from the session, the
        // user preferences or the caller's description.
        customFieldList.add(createField(LINE_NUMBER_FIELD_ID, SessionUtils.getPhoneNumber(context)));
        customFieldList.add(createField(DESCRIPTION_ID, description));
        customFieldList.add(createField(EMAIL_ID, UserPreferences.getInstance().getUser().getBillingEmail()));
        customFieldList.add(createField(CUSTOMER_ID, SessionUtils.getContractId(context)));

        return customFieldList;
    }

    private CustomField createField(long id, String value) {
        return new CustomField(id, value);
    }

}
