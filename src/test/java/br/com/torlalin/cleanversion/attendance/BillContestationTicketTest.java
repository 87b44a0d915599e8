/*
 * Robolectric tests of the bill contestation ticket form. PaymentsTestSupport is started before
 * each test and stopped after it, and the requests helper reads the tickets recorded by the
 * Zendesk request provider. The first test reaches the form from an FAQ page link, then sends it
 * twice: with no description it is refused, and with one a single request goes out. The second
 * test empties the bills held by BackEnd and checks that the form still refuses and sends nothing.
 * Both tests wait with StandInBackEnd.await until the form's fields are loaded before touching it.
 */
package br.com.torlalin.cleanversion.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.zendesk.sdk.model.request.CreateRequest;
import com.zendesk.sdk.network.impl.ZendeskConfig;

import backend.BackEnd;
import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.attendance.activity.BillingRequestTicketActivity;
import br.com.torlalin.cleanversion.faq.FAQWebviewActivity;
import br.com.torlalin.cleanversion.payment.PaymentsTestSupport;
import br.com.torlalin.cleanversion.util.UserPreferences;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BillContestationTicketTest {

    @Before
    public void setUp() {
        // Paired with stop in tearDown, so each test starts and stops the support itself.
        PaymentsTestSupport.start();
    }

    @After
    public void tearDown() {
        PaymentsTestSupport.stop();
    }

    /** The FAQ page's "contest my bill" opens the ticket form; without a description it is refused, then the ticket is opened. */
    @Test
    public void opensABillContestationTicketFromTheFaq() {
        // The customer's nickname, as the home keeps it once the profile is loaded.
        UserPreferences.getInstance().getUser().setNickname("Maria");
        Activity faq = Robolectric.buildActivity(FAQWebviewActivity.class).setup().get();
        WebView page = faq.findViewById(R.id.web_view);
        // A URL with openTicket=true makes the page's client start an activity instead of loading.
        // Its navigationTree, URL-decoded to "Fatura/Contestar valor", later shows up as a custom
        // field of the request that is sent.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "https://faq.example/fatura?openTicket=true&navigationTree=Fatura%2FContestar+valor");
        Intent opened = shadowOf(faq).getNextStartedActivity();
        assertEquals(BillingRequestTicketActivity.class.getName(), opened.getComponent().getClassName());

        // visible() is added so the form's views are attached and shown before the clicks and
        // error checks below.
        Activity ticket = Robolectric.buildActivity(BillingRequestTicketActivity.class, opened).setup().visible().get();
        // The bill spinner and the e-mail field fill in asynchronously. Polling until both hold
        // data keeps the clicks from reaching a half-loaded form.
        StandInBackEnd.await(() -> ticket.findViewById(R.id.faturas) != null
                && ((Spinner) ticket.findViewById(R.id.faturas)).getCount() > 0
                && ((EditText) ticket.findViewById(R.id.email)).getText().length() > 0);
        RadioGroup cause = ticket.findViewById(R.id.radio_group);
        // Checks the second radio button (index 1) as the cause, so only the missing description
        // can block the first send.
        cause.check(cause.getChildAt(1).getId());
        // First send with an empty description: the error is set on the description layout and no
        // request is created.
        ticket.findViewById(R.id.open_ticket).performClick();
        TextInputLayout description = ticket.findViewById(R.id.description_input_text);
        assertEquals(ticket.getString(R.string.open_bill_ticket_fill_description), String.valueOf(description.getError()));
        assertTrue(requests().isEmpty());

        ((EditText) ticket.findViewById(R.id.description)).setText("Cobrança de serviço que não contratei");
        ticket.findViewById(R.id.open_ticket).performClick();
        // The request goes out asynchronously, so the test waits for exactly one before reading
        // it.
        StandInBackEnd.await(() -> requests().size() == 1);
        CreateRequest sent = requests().get(0);
        // The subject is taken from the typed description.
        assertEquals("Cobrança de serviço que não contratei", sent.getSubject());
        assertTrue(sent.getCustomFields().stream().anyMatch(f -> "Fatura/Contestar valor".equals(f.getValue())));
    }

    /** A line with no bill yet: the form, sent with no bill to contest, marks what is missing and sends nothing. */
    @Test
    public void aTicketWithNoBillToContestIsRefused() {
        // With an empty bills array the spinner has no item, so the await below drops the
        // spinner-count check the first test uses.
        BackEnd.put("bills", new JsonArray());
        Activity ticket = Robolectric.buildActivity(BillingRequestTicketActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BillingRequestTicketActivity.class)).setup().visible().get();
        StandInBackEnd.await(() -> ticket.findViewById(R.id.faturas) != null
                && ((EditText) ticket.findViewById(R.id.email)).getText().length() > 0);
        RadioGroup cause = ticket.findViewById(R.id.radio_group);
        cause.check(cause.getChildAt(1).getId());
        ((EditText) ticket.findViewById(R.id.description)).setText("Cobrança de serviço que não contratei");
        ticket.findViewById(R.id.open_ticket).performClick();

        TextInputLayout description = ticket.findViewById(R.id.description_input_text);
        // Even with a description typed in, the same description error string is shown when there
        // is no bill, and nothing is sent.
        assertEquals(ticket.getString(R.string.open_bill_ticket_fill_description), String.valueOf(description.getError()));
        assertTrue(requests().isEmpty());
    }

    /**
     * Reads the requests recorded by the Zendesk provider singleton; an empty list means no ticket
     * was created.
     */
    private static List<CreateRequest> requests() {
        return ZendeskConfig.INSTANCE.provider().requestProvider().getCreatedRequests();
    }
}
