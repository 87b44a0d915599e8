/*
 * Drives the second bill-by-email screen, built directly with no flag set, through an
 * empty-address attempt and then a valid one. It checks the validation error, the back end's
 * paperless fields and the disabled address field afterwards.
 */
package br.com.torlalin.cleanversion.billbyemail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import backend.BackEnd;
import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.billbyemail.v2.BillByEmailActivity;
import br.com.torlalin.cleanversion.payment.PaymentsTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillByEmailV2Test {

    @Before
    public void setUp() {
        PaymentsTestSupport.start();
    }

    @After
    public void tearDown() {
        // stopKoin clears Koin's process-wide context, which would otherwise carry over into the
        // next test in the same process.
        ContextFunctionsKt.stopKoin();
        PaymentsTestSupport.stop();
    }

    /** From the bill's "bill by e-mail": an empty e-mail is asked for, then the service is turned on. */
    @Test
    public void turnsBillByEmailOnAfterAnEmptyEmail() {
        Activity activity = Robolectric.buildActivity(BillByEmailActivity.class).setup().get();
        // The test waits for the status button to exist before touching the form.
        StandInBackEnd.await(() -> activity.findViewById(R.id.button_change_status) != null);
        EditText email = activity.findViewById(R.id.input_email);

        email.setText("");
        activity.findViewById(R.id.button_change_status).performClick();
        TextInputLayout layout = activity.findViewById(R.id.input_layout_email);
        // With an empty address, the click sets the required-field error on the layout, and the
        // test checks that error by its text.
        StandInBackEnd.await(() -> layout.getError() != null);
        assertEquals(activity.getString(R.string.bill_by_email_email_is_required), layout.getError().toString());

        email.setText("maria.fatura@email.example");
        activity.findViewById(R.id.button_change_status).performClick();
        StandInBackEnd.await(() -> BackEnd.state("paperless.status").getAsBoolean());
        assertEquals("maria.fatura@email.example", BackEnd.state("paperless.email").getAsString());
        // Success shows as the active title, and after it the address field is disabled.
        StandInBackEnd.await(() -> activity.getString(R.string.bill_by_email_v2_your_bill_is_active)
                .equals(((TextView) activity.findViewById(R.id.text_title)).getText().toString()));
        assertTrue(!email.isEnabled());
    }
}
