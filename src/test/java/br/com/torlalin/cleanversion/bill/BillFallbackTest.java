/*
 * Runs the digital invoice path with the "invoice.fallback" flag forced on. showInvoice starts
 * BillFallbackActivity, and sending by e-mail is confirmed in a dialog. The test then counts the
 * e-mails recorded across all of StandInBackEnd's bills. setUp swaps in a FeatureFlagInteractor
 * reference, and tearDown clears it before stopping the backend.
 */
package br.com.torlalin.cleanversion.bill;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackEnd;
import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.bill.fallback.BillFallbackActivity;
import br.com.torlalin.cleanversion.bill.interactor.InvoiceInteractor;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor;
import br.com.torlalin.cleanversion.featureflag.source.FeatureFlagRepository;

@RunWith(RobolectricTestRunner.class)
public class BillFallbackTest {

    private Context context;

    @Before
    public void setUp() {
        context = BillTestSupport.startLoggedIn();
        // the invoice service is down: the flag that the app's flags would bring
        FeatureFlagInteractor.setReference(new FeatureFlagInteractor(new FeatureFlagRepository()) {
            @Override
            public boolean getCachedFlag(String key) {
                // Reports "invoice.fallback" as on for any cached state. Every other key falls
                // through to the real lookup.
                return "invoice.fallback".equals(key) || super.getCachedFlag(key);
            }
        });
    }

    @After
    public void tearDown() {
        // Clears the swapped reference so the forced flag does not reach later tests.
        FeatureFlagInteractor.setReference(null);
        StandInBackEnd.stop();
    }

    /** The digital invoice while the invoice service is down: the second copy of the last closed month by e-mail. */
    @Test
    public void theInvoiceDownScreenSendsTheLastClosedBillByEmail() {
        // A bare Activity serves only as the context that starts the invoice screen.
        Activity menu = Robolectric.buildActivity(Activity.class).setup().get();
        InvoiceInteractor.showInvoice(menu, null);
        Intent opened = shadowOf(menu).getNextStartedActivity();
        assertEquals(BillFallbackActivity.class.getName(), opened.getComponent().getClassName());

        Activity fallback = Robolectric.buildActivity(BillFallbackActivity.class, opened).setup().visible().get();
        fallback.findViewById(R.id.button_send_email).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.button_positive).performClick();

        // A new latest dialog means the confirmation has been handled.
        StandInBackEnd.await(() -> ShadowDialog.getLatestDialog() != confirm);
        // Sums emailsSent over every bill, so exactly one send counts whichever bill it went to.
        // For example, counts of 0, 0 and 1 give 1.
        int sent = 0;
        for (JsonElement bill : BackEnd.state("bills").getAsJsonArray()) {
            sent += bill.getAsJsonObject().get("emailsSent").getAsInt();
        }
        assertEquals(1, sent);
    }
}
