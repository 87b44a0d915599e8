/*
 * Robolectric tests of the drawer's invoice items, each passed to InvoiceInteractor.select on one
 * bare host activity after a logged-in start with the flags loaded. The second copy tests follow
 * the popup that the bill home opens, found through ShadowDialog, and read the back end's state:
 * the emailsSent counter of the bill at index 2 and profile.billing_email. The bill review tests
 * drive BillContestationActivity, one through its web view and one through a recreate.
 */
package br.com.torlalin.cleanversion.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.BackEnd;
import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.base.menu.DrawerMenuSubItem;
import br.com.torlalin.cleanversion.base.menu.SubmenuType;
import br.com.torlalin.cleanversion.base.webview.NextelWebViewActivity;
import br.com.torlalin.bifrost.BifrostActivity;
import br.com.torlalin.cleanversion.bill.activity.BillContestationActivity;
import br.com.torlalin.cleanversion.bill.interactor.InvoiceInteractor;
import br.com.torlalin.cleanversion.bill.v4.activity.BillHomeActivity;
import br.com.torlalin.cleanversion.billbyemail.v2.BillByEmailActivity;
import br.com.torlalin.cleanversion.profile.ProfileActivity;
import br.com.torlalin.cleanversion.reasons.view.ReasonsActivity;
import br.com.torlalin.ecommerce.concrete.ui.activity.ChangeDueDateActivity;

/** The drawer's "Fatura" items, with the app's flags loaded. */
@RunWith(RobolectricTestRunner.class)
public class BillMenuTest {

    private Context context;
    /**
     * The single host that every tap in a test selects from; the intents it starts are read back
     * through its shadow.
     */
    private Activity menu;

    @Before
    public void setUp() {
        context = BillTestSupport.startLoggedIn();
        StandInBackEnd.loadFlags();
        menu = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        StandInBackEnd.stop();
    }

    /**
     * The item's enum name also serves as its label. getNextStartedActivity removes the intent it
     * returns, so each tap reads only the intent it caused.
     */
    private Intent tap(SubmenuType item) {
        InvoiceInteractor.select(menu, new DrawerMenuSubItem(item, item.name()));
        return shadowOf(menu).getNextStartedActivity();
    }

    /** Payment method, bill by e-mail and due date open their own screens. */
    @Test
    public void theInvoiceItemsOpenTheirScreens() {
        // The payment method item opens BifrostActivity.
        Intent ragnar = tap(SubmenuType.PAYMENT_METHOD);
        assertEquals(BifrostActivity.class.getName(), ragnar.getComponent().getClassName());
        assertEquals(BillByEmailActivity.class.getName(), tap(SubmenuType.EMAIL_INVOICE).getComponent().getClassName());
        assertEquals(ChangeDueDateActivity.class.getName(), tap(SubmenuType.DUE_DATE).getComponent().getClassName());
    }

    /** "Second copy": the bill home opens the popup of the open bill, whose "send" e-mails it; then the reasons are asked. */
    @Test
    public void theSecondCopyItemSendsTheOpenBillByEmail() {
        Intent opened = tap(SubmenuType.SECOND_COPY_DIGITAL_INVOICE);
        Activity home = Robolectric.buildActivity(BillHomeActivity.class, opened).setup().visible().get();

        // The bill home opens the popup itself once it has started. The one-second idle lets the
        // dialog's pending main-thread work run before its button is clicked.
        StandInBackEnd.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog popup = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        popup.findViewById(R.id.second_copy_footer_send_button).performClick();

        // In these tests the bill at index 2 is the open bill, and a send shows up as its
        // emailsSent counter reaching 1.
        StandInBackEnd.await(() -> BackEnd.state("bills").getAsJsonArray().get(2).getAsJsonObject().get("emailsSent").getAsInt() == 1);
        // After the send, a new dialog replaces the popup; its yes button is the one that starts
        // ReasonsActivity.
        StandInBackEnd.await(() -> ShadowDialog.getLatestDialog() != popup);
        ShadowDialog.getLatestDialog().findViewById(R.id.popup_button_yes).performClick();
        assertEquals(ReasonsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** The popup's "change e-mail": the address saved in the profile comes back to it; a send that fails is tried again, to that address. */
    @Test
    public void theSecondCopyGoesToTheAddressChangedInTheProfileAfterTryingAgain() {
        Activity home = Robolectric.buildActivity(BillHomeActivity.class, tap(SubmenuType.SECOND_COPY_DIGITAL_INVOICE)).setup().visible().get();
        StandInBackEnd.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog popup = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        popup.findViewById(R.id.second_copy_footer_change_email_button).performClick();

        // The change e-mail button starts ProfileActivity from the bill home; the profile is then
        // built from that intent.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), opened.getComponent().getClassName());
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, opened).setup().get();
        EditText email = profile.findViewById(R.id.profileEmailEdit).findViewById(R.id.input_edit_text);
        // Waits until the profile has loaded the current address, so the text set next is not
        // replaced by that load.
        StandInBackEnd.await(() -> email.getText().length() > 0);
        email.setText("mary@mail.com.br");
        // Leaving the profile with back is what brings the new address into the popup, which the
        // wait below reads from the popup's texts.
        profile.onBackPressed();
        StandInBackEnd.await(() -> String.join("|", BillTestSupport.texts(popup.getWindow().getDecorView())).contains("mary@mail.com.br"));

        // the open bill is not found at first: the popup offers to try again
        JsonArray bills = BackEnd.state("bills").getAsJsonArray();
        // The copy keeps the original array whole so it can be put back later; removing index 2
        // takes the open bill away, and the send then fails and shows try again.
        JsonArray closed = bills.deepCopy();
        closed.remove(2);
        BackEnd.put("bills", closed);
        popup.findViewById(R.id.second_copy_footer_send_button).performClick();
        StandInBackEnd.await(() -> popup.findViewById(R.id.second_copy_footer_try_again_button).isShown());

        // Putting the saved array back restores the open bill before try again is clicked.
        BackEnd.put("bills", bills);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        popup.findViewById(R.id.second_copy_footer_try_again_button).performClick();
        StandInBackEnd.await(() -> BackEnd.state("bills").getAsJsonArray().get(2).getAsJsonObject().get("emailsSent").getAsInt() == 1);
        // The back end's profile now holds the address typed in the profile screen.
        assertEquals("mary@mail.com.br", BackEnd.state("profile.billing_email").getAsString());
        StandInBackEnd.await(() -> ShadowDialog.getLatestDialog() != popup);
        assertTrue(String.join("|", BillTestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())).contains("mary@mail.com.br"));
    }

    /** "Bill review": its "consult" opens the negotiation page of the line in the app's web view. */
    @Test
    public void theBillReviewItemOpensTheNegotiationPage() {
        Intent opened = tap(SubmenuType.BILL_CONTESTATIONS);
        Activity review = Robolectric.buildActivity(BillContestationActivity.class, opened).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The revision button starts NextelWebViewActivity, which the test builds from that
        // intent.
        review.findViewById(R.id.bill_contestation_invoice_revision).performClick();

        Intent page = shadowOf(review).getNextStartedActivity();
        assertEquals(NextelWebViewActivity.class.getName(), page.getComponent().getClassName());
        Activity web = Robolectric.buildActivity(NextelWebViewActivity.class, page).setup().visible().get();
        // The WebView is found by a search of the decor view; its shadow records the last URL
        // loaded, which must equal the bill_negotiation_url resource.
        assertEquals(context.getString(R.string.bill_negotiation_url), shadowOf(webView(web.getWindow().getDecorView())).getLastLoadedUrl());
    }

    /** "Bill review" turned to landscape: its button back to the start is still shown. */
    @Test
    public void theBillReviewKeepsItsBackButtonAfterARotation() {
        ActivityController<BillContestationActivity> review = Robolectric.buildActivity(BillContestationActivity.class, tap(SubmenuType.BILL_CONTESTATIONS)).setup().visible();
        // recreate destroys and rebuilds the activity as a configuration change would. Idling then
        // runs the posted work before the visibility check.
        review.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(review.get().findViewById(R.id.bill_contestation_fragment_back_button).isShown());
    }

    /**
     * A depth-first search in child order that returns the first WebView found, or null if the
     * tree has none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
