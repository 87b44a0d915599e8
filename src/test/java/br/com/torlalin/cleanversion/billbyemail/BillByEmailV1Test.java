package br.com.torlalin.cleanversion.billbyemail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import backend.BackEnd;
import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.bill.interactor.InvoiceInteractor;
import br.com.torlalin.cleanversion.billbyemail.v1.BillByEmailActivity;
import br.com.torlalin.cleanversion.payment.PaymentsTestSupport;
import br.com.torlalin.cleanversion.profile.view.input.ProfileInputTextfield;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillByEmailV1Test {

    @Before
    public void setUp() {
        PaymentsTestSupport.start();
        // The flag is written before loadFlags, so the loaded flags include it.
        BackEnd.put("flags.bill.by.email.v2.android", false);
        StandInBackEnd.loadFlags();
    }

    @After
    public void tearDown() {
        PaymentsTestSupport.stop();
    }

    /** "Bill by e-mail" with the first screen: switched on with a new address, which the profile keeps too. */
    @Test
    public void turnsBillByEmailOnWithANewAddress() {
        Activity menu = Robolectric.buildActivity(Activity.class).setup().get();
        InvoiceInteractor.showBillByEmail(menu);
        // Robolectric does not launch started activities, so the intent is taken from the menu's
        // shadow and the screen is built from it by hand.
        Intent opened = shadowOf(menu).getNextStartedActivity();
        assertEquals(BillByEmailActivity.class.getName(), opened.getComponent().getClassName());

        FragmentActivity screen = Robolectric.buildActivity(BillByEmailActivity.class, opened).setup().visible().get();
        // The screen fills in after setup, so the wait needs both the switch shown and the field
        // holding the profile's current address before any click.
        StandInBackEnd.await(() -> screen.findViewById(R.id.activateSwitch) != null && screen.findViewById(R.id.activateSwitch).isShown()
                && "maria.silva@email.example".equals(email(screen).getText()));
        assertEquals(screen.getString(R.string.bill_by_email_not_activated), title(screen));

        screen.findViewById(R.id.activateSwitch).performClick();
        // Switching on first asks for an address, and the almost-there title marks that step.
        StandInBackEnd.await(() -> screen.getString(R.string.bill_by_email_almost_there).equals(title(screen)));
        email(screen).setText("maria.fatura@fatura.test");
        screen.findViewById(R.id.confirmButton).performClick();
        // Confirming writes paperless.status, paperless.email and profile.billing_email alike, so
        // one new address updates both the service and the profile.
        StandInBackEnd.await(() -> BackEnd.state("paperless.status").getAsBoolean());
        assertEquals("maria.fatura@fatura.test", BackEnd.state("paperless.email").getAsString());
        assertEquals("maria.fatura@fatura.test", BackEnd.state("profile.billing_email").getAsString());
        // The success dialog is found only by its fragment tag.
        StandInBackEnd.await(() -> screen.getSupportFragmentManager().findFragmentByTag("bill_by_email_success_dialog") != null);
        assertEquals(screen.getString(R.string.bill_by_email_option_activated), title(screen));
    }

    /** Switched off after switching on with a new address: the back end keeps that new address. */
    @Test
    public void turningBillByEmailOffKeepsTheNewAddress() {
        Activity menu = Robolectric.buildActivity(Activity.class).setup().get();
        InvoiceInteractor.showBillByEmail(menu);
        FragmentActivity screen = Robolectric.buildActivity(BillByEmailActivity.class, shadowOf(menu).getNextStartedActivity()).setup().visible().get();
        StandInBackEnd.await(() -> screen.findViewById(R.id.activateSwitch) != null && screen.findViewById(R.id.activateSwitch).isShown()
                && "maria.silva@email.example".equals(email(screen).getText()));
        screen.findViewById(R.id.activateSwitch).performClick();
        StandInBackEnd.await(() -> screen.getString(R.string.bill_by_email_almost_there).equals(title(screen)));
        email(screen).setText("maria.fatura@fatura.test");
        screen.findViewById(R.id.confirmButton).performClick();
        StandInBackEnd.await(() -> screen.getString(R.string.bill_by_email_option_activated).equals(title(screen)));

        // A second click on the same switch turns the service off.
        screen.findViewById(R.id.activateSwitch).performClick();
        StandInBackEnd.await(() -> !BackEnd.state("paperless.status").getAsBoolean());
        // Switching off leaves profile.billing_email at the address typed when switching on, not
        // the earlier profile address.
        assertEquals("maria.fatura@fatura.test", BackEnd.state("profile.billing_email").getAsString());
    }

    private static ProfileInputTextfield email(Activity screen) {
        ProfileInputTextfield field = screen.findViewById(R.id.emailTextfield);
        // Asserting here fails with a clear message if the field is missing, rather than with a
        // NullPointerException at the caller.
        assertNotNull(field);
        return field;
    }

    private static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.topTitle)).getText().toString();
    }
}
