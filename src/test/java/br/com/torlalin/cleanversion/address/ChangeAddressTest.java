/*
 * Drives the address search and address edit screens through Robolectric and checks the results
 * both on screen and in BackEnd.state. PaymentsTestSupport is started before each test and stopped
 * after it, so each test gets its own back end.
 */
package br.com.torlalin.cleanversion.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackEnd;
import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.address.edit.EditAddressActivity;
import br.com.torlalin.cleanversion.address.search.SearchAddressActivity;
import br.com.torlalin.cleanversion.payment.PaymentsTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChangeAddressTest {

    @Before
    public void setUp() {
        // start and stop are paired around every test, so no back end or setting carries over to
        // the next test.
        PaymentsTestSupport.start();
    }

    @After
    public void tearDown() {
        PaymentsTestSupport.stop();
    }

    /** From the profile's "change address": a short CEP can't be searched; a found one is completed and saved. */
    @Test
    public void changesTheBillingAddressFoundByItsCep() {
        Activity search = Robolectric.buildActivity(SearchAddressActivity.class).setup().get();
        EditText cep = search.findViewById(R.id.search_address_zip_code_text);
        // A four-digit prefix is too short to search, so the continue button stays disabled.
        cep.setText("0131");
        assertFalse(search.findViewById(R.id.search_address_continue_button).isEnabled());

        cep.setText("01310100");
        // The field formats eight digits with a hyphen after the fifth, so "01310100" shows as
        // "01310-100".
        assertEquals("01310-100", cep.getText().toString());
        search.findViewById(R.id.search_address_continue_button).performClick();
        // The main looper runs until the search screen starts its next activity, which happens
        // once the lookup has been answered. The test fails after 10 seconds if it never does.
        StandInBackEnd.await(() -> shadowOf(search).peekNextStartedActivity() != null);
        // get, unlike the peek above, consumes the started intent.
        Intent edit = shadowOf(search).getNextStartedActivity();
        assertEquals(EditAddressActivity.class.getName(), edit.getComponent().getClassName());

        // The edit screen is built from that same intent, so it opens with the address the lookup
        // found.
        Activity editing = Robolectric.buildActivity(EditAddressActivity.class, edit).setup().get();
        assertEquals("Avenida Paulista", ((TextView) editing.findViewById(R.id.edit_address)).getText().toString());
        ((EditText) editing.findViewById(R.id.edit_address_number)).setText("1578");
        editing.findViewById(R.id.edit_address_finish_button).performClick();
        // The wait ends only when the back end has recorded the typed number, which proves the
        // save reached it. The street checked next must still be the one the lookup found.
        StandInBackEnd.await(() -> "1578".equals(BackEnd.state("address.number").getAsString()));
        assertEquals("Avenida Paulista", BackEnd.state("address.street").getAsString());
    }

    /** A CEP the post office doesn't know shows the "not found" state. */
    @Test
    public void anUnknownCepIsNotFound() {
        Activity search = Robolectric.buildActivity(SearchAddressActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.search_address_zip_code_text)).setText("99999999");
        search.findViewById(R.id.search_address_continue_button).performClick();
        // The wait fails after 10 seconds unless the empty state is shown, which happens once the
        // unknown CEP has been answered.
        StandInBackEnd.await(() -> search.findViewById(R.id.search_address_empty_container).isShown());
        assertTrue(search.findViewById(R.id.search_address_empty_container).isShown());
    }
}
