/*
 * Drives the v2 reactivation flow for a line that setUp marks SUSPENDED after login. HomeActivity
 * shows a ReactivationNotificationView card, and its right button starts
 * TrustfulReactivationActivity for a result with REQUEST_CODE_TRUSTFUL_REACTIVATION. The flow's
 * result is then handed back to home with receiveResult. card and find walk the view tree depth
 * first, label searches inside the dialog fragment tagged reactivation_dialog, and tap waits for a
 * label, clicks it and drains the main looper. Further tests cover the deep link into the flow and
 * what survives an activity recreation.
 */
package br.com.torlalin.cleanversion.trustful.reactivation.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import backend.BackEnd;
import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.deeplink.DeeplinkRoutingActivity;
import br.com.torlalin.cleanversion.home.HomeActivity;
import br.com.torlalin.cleanversion.home.HomeTestSupport;
import br.com.torlalin.cleanversion.trustful.reactivation.v2.notifications.ReactivationNotificationView;

/** The suspended line's home card, its dialogs and their result handed back to home. */
@RunWith(RobolectricTestRunner.class)
public class ReactivationTest {

    @Before
    public void setUp() {
        Context app = HomeTestSupport.start();
        HomeTestSupport.login(app);
        StandInBackEnd.loadFlags();
        BackEnd.put("line.status", "SUSPENDED");
    }

    @After
    public void tearDown() {
        StandInBackEnd.stop();
    }

    @Test
    public void homeCardReportPaymentReactivatesTheLineAndHomeDropsTheCard() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowActivity.IntentForResult started = startFlowFromCard(home);
        // Home only handles the flow's result when it comes back under this request code.
        assertEquals(ReactivationResultHandler.REQUEST_CODE_TRUSTFUL_REACTIVATION, started.requestCode);

        TrustfulReactivationActivity flow = Robolectric.buildActivity(TrustfulReactivationActivity.class, started.intent).setup().get();
        tap(flow, R.string.reactivation_action_reactivate_line);
        tap(flow, R.string.reactivation_action_confirm_reactivation);
        // Both the line turning ACTIVE and the ok button appearing are awaited, since tapping the
        // button before the state change would end the flow early.
        StandInBackEnd.await(() -> "ACTIVE".equals(BackEnd.state("line.status").getAsString()) && label(flow, R.string.ok_got_it) != null);
        tap(flow, R.string.ok_got_it);
        assertTrue(flow.isFinishing());

        // The two activities were built separately, so the flow's result code and result intent
        // are passed to home by hand.
        shadowOf(home).receiveResult(started.intent, shadowOf(flow).getResultCode(), shadowOf(flow).getResultIntent());
        StandInBackEnd.await(() -> true);
        // After the result, no reactivation card remains anywhere in home's view tree.
        assertNull(card(home.getWindow().getDecorView()));
    }

    /** An ineligible line's "report payment" choice, handed back to home, opens the receipt form in the browser. */
    @Test
    public void anIneligibleLinesReportPaymentOpensTheReceiptFormFromHome() {
        // Marked ineligible before home is built, so the flow offers the report-payment choice.
        BackEnd.put("line.reactivationEligible", false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowActivity.IntentForResult started = startFlowFromCard(home);
        TrustfulReactivationActivity flow = Robolectric.buildActivity(TrustfulReactivationActivity.class, started.intent).setup().get();
        tap(flow, R.string.reactivation_action_report_payment);
        assertTrue(flow.isFinishing());
        // The loop empties home's queue of started intents, so the next one read is only what the
        // result started.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // drops what home started before the result came back (the flow itself)
        }

        shadowOf(home).receiveResult(started.intent, shadowOf(flow).getResultCode(), shadowOf(flow).getResultIntent());
        Intent form = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, form.getAction());
        // The receipt form opens as an ACTION_VIEW intent with the form's address as its data.
        assertEquals("https://cadastro.telecom.example/comprovante/", form.getDataString());
    }

    @Test
    public void theReactivationLinkOpensHomeWhoseCardStartsTheReactivation() {
        DeeplinkRoutingActivity link = Robolectric.buildActivity(DeeplinkRoutingActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("cleanversion://open?act=religarLinha"))).setup().get();
        StandInBackEnd.await(() -> {
            // Each poll moves the main looper 100 ms forward so the routing screen's delayed work
            // can run, until the screen finishes.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return link.isFinishing();
        });
        Intent next = shadowOf(link).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // A one-element array lets the lambda keep the intent it pulls, since a lambda can only
        // capture effectively final locals.
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // Each poll takes one started-for-result intent, and those with other request codes are
        // dropped until the reactivation one appears.
        StandInBackEnd.await(() -> (started[0] = shadowOf(home).getNextStartedActivityForResult()) != null
                && ReactivationResultHandler.REQUEST_CODE_TRUSTFUL_REACTIVATION == started[0].requestCode);
        assertEquals(TrustfulReactivationActivity.class.getName(), started[0].intent.getComponent().getClassName());
    }

    /** The card's pay-now sheet, open when the phone is rotated, closes rather than come back with no options. */
    @Test
    public void thePayNowSheetClosesOnARotationRatherThanComeBackEmpty() {
        // The controller is kept so that recreate can be called on it later.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        StandInBackEnd.await(() -> card(controller.get().getWindow().getDecorView()) != null);
        // The left button opens the pay-now sheet, and idling lets the fragment transaction that
        // adds the bottom_sheet tag run.
        card(controller.get().getWindow().getDecorView()).findViewById(R.id.button_left).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag("bottom_sheet"));

        // recreate destroys and rebuilds the activity as a configuration change does, and
        // controller.get() then returns the new instance.
        controller.recreate();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("bottom_sheet"));
    }

    /** A dialog of the flow, open when the phone is rotated, comes back once and with its buttons, not also as an empty copy. */
    @Test
    public void theFlowsDialogComesBackOnceWithItsButtonsOnARotation() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ActivityController<TrustfulReactivationActivity> flow = Robolectric.buildActivity(TrustfulReactivationActivity.class,
                startFlowFromCard(home).intent).setup();
        StandInBackEnd.await(() -> label(flow.get(), R.string.reactivation_action_reactivate_line) != null);

        flow.recreate();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Exactly one fragment may carry the dialog tag after recreation, because a restored copy
        // plus a newly shown one would count 2.
        assertEquals(1, flow.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> "reactivation_dialog".equals(f.getTag())).count());
        // The dialog's action label is still found, so the restored dialog kept its buttons.
        assertNotNull(label(flow.get(), R.string.reactivation_action_reactivate_line));
    }

    /** Taps the home card's right button, which starts the reactivation flow for a result. */
    private static ShadowActivity.IntentForResult startFlowFromCard(HomeActivity home) {
        StandInBackEnd.await(() -> card(home.getWindow().getDecorView()) != null);
        card(home.getWindow().getDecorView()).findViewById(R.id.button_right).performClick();
        return shadowOf(home).getNextStartedActivityForResult();
    }

    private static View card(View view) {
        // The first card found depth first is returned, and null when the tree has none.
        if (view instanceof ReactivationNotificationView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = card(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void tap(TrustfulReactivationActivity flow, int label) {
        StandInBackEnd.await(() -> label(flow, label) != null);
        label(flow, label).performClick();
        // Idling the main looper lets the click's effects run before the caller's next step.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The button of the open dialog whose text is the label. */
    private static View label(TrustfulReactivationActivity flow, int label) {
        DialogFragment dialog = (DialogFragment) flow.getSupportFragmentManager().findFragmentByTag("reactivation_dialog");
        // Null covers both a missing fragment and one whose Dialog has not been created yet.
        if (dialog == null || dialog.getDialog() == null) {
            return null;
        }
        // The search runs in the dialog window's own view tree, which is separate from the
        // activity's.
        return find(dialog.getDialog().getWindow().getDecorView(), flow.getString(label));
    }

    private static View find(View view, String text) {
        // The comparison ignores case and matches any TextView, which includes buttons.
        if (view instanceof TextView && ((TextView) view).getText().toString().equalsIgnoreCase(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
