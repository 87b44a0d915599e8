/*
 * Robolectric tests of the automatic debit flow, run with PaymentsTestSupport started before and
 * stopped after each test. The first test goes from the promo screen to the bank list, submits a
 * form with a short agency and sees it refused, then submits again and checks BackEnd's state for
 * the sign-up. The second sets the line to SUSPENDED in BackEnd and expects a dialog instead of
 * the flow, whose OK button finishes the activity. Screens load asynchronously, so each step waits
 * with StandInBackEnd.await before acting.
 */
package br.com.torlalin.cleanversion.automaticdebit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackEnd;
import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.automaticdebit.activity.AutomaticDebitActivity;
import br.com.torlalin.cleanversion.payment.PaymentsTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AutomaticDebitTest {

    @Before
    public void setUp() {
        PaymentsTestSupport.start();
    }

    @After
    public void tearDown() {
        PaymentsTestSupport.stop();
    }

    /** The deeplink "debitoautomatico" opens the flow; a wrong agency is refused, the right one signs up. */
    @Test
    public void signsUpForAutomaticDebitAfterAWrongAgency() {
        Activity activity = Robolectric.buildActivity(AutomaticDebitActivity.class).setup().get();
        // The promo button appears only after loading, so the test waits for it before reading the
        // toolbar or clicking.
        StandInBackEnd.await(() -> activity.findViewById(R.id.automaticdebit_promo_continue) != null);
        assertEquals("Débito automático", ((Toolbar) activity.findViewById(R.id.automaticdebit_home_toolbar)).getTitle().toString());
        activity.findViewById(R.id.automaticdebit_promo_continue).performClick();
        // The null check comes first because bank_list is absent until the next screen is
        // inflated.
        StandInBackEnd.await(() -> bankList(activity) != null && bankList(activity).getChildCount() > 0);

        bankList(activity).getChildAt(0).performClick();
        ((EditText) activity.findViewById(R.id.agency_value)).setText("12");
        ((EditText) activity.findViewById(R.id.account_value)).setText("123456");
        ((EditText) activity.findViewById(R.id.digit_value)).setText("7");
        // With agency "12" the form is refused and agency_message turns visible with
        // invalid_agency. That message is what the test waits for.
        activity.findViewById(R.id.automaticdebit_form_request).performClick();
        TextView agencyMessage = activity.findViewById(R.id.agency_message);
        StandInBackEnd.await(() -> agencyMessage.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.invalid_agency), agencyMessage.getText().toString());

        ((EditText) activity.findViewById(R.id.agency_value)).setText("1234");
        // The same form with agency "1234" is accepted. Success is the backend status turning true
        // and the form leaving the screen (agency_value no longer found).
        activity.findViewById(R.id.automaticdebit_form_request).performClick();
        StandInBackEnd.await(() -> BackEnd.state("autoDebit.status").getAsBoolean()
                && activity.findViewById(R.id.agency_value) == null);
        // BackEnd's own state records the subscription, so the test checks the server side and not
        // just the screen.
        assertTrue(BackEnd.state("autoDebitInfo.subscribed").getAsBoolean());
    }

    /** A suspended line is told why it can't sign up; OK leaves the flow. */
    @Test
    public void aSuspendedLineIsNotEligible() {
        // Set before the activity is built, so the eligibility check sees a suspended line from
        // the start.
        BackEnd.put("line.status", "SUSPENDED");
        FragmentActivity activity = Robolectric.buildActivity(AutomaticDebitActivity.class).setup().get();
        // Waits for any DialogFragment among the activity's fragments, since the refusal arrives
        // as a dialog rather than a screen.
        StandInBackEnd.await(() -> activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof DialogFragment));
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogFragment).findFirst().get();
        // Cast to the appcompat AlertDialog to reach its message view and its buttons.
        androidx.appcompat.app.AlertDialog alert = (androidx.appcompat.app.AlertDialog) dialog.getDialog();
        assertTrue(((TextView) alert.findViewById(android.R.id.message)).getText().toString().contains("suspensa"));
        // The positive button closes the whole flow; the test waits until the activity is
        // finishing.
        alert.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        StandInBackEnd.await(activity::isFinishing);
    }

    /**
     * Returns null until the list is inflated, which is why callers test for null before counting
     * children.
     */
    private static RecyclerView bankList(Activity activity) {
        return activity.findViewById(R.id.bank_list);
    }
}
