package br.com.torlalin.cleanversion.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.List;

import backend.BackEnd;
import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.base.menu.DrawerMenuSubItem;
import br.com.torlalin.cleanversion.base.menu.SubmenuType;
import br.com.torlalin.cleanversion.bill.chart.LineChart;
import br.com.torlalin.cleanversion.bill.interactor.InvoiceInteractor;
import br.com.torlalin.cleanversion.bill.negotitation.RuntimeRenegotiationCache;
import br.com.torlalin.cleanversion.bill.negotitation.activities.ActivityNegotiatedBills;
import br.com.torlalin.cleanversion.bill.v4.activity.BillHomeActivity;
import br.com.torlalin.cleanversion.bill.v4.activity.BillInternetConsumptionActivity;
import br.com.torlalin.cleanversion.bill.v4.activity.BillNegotiationWebviewActivity;
import br.com.torlalin.cleanversion.bill.v4.activity.BillSmsConsumptionActivity;
import br.com.torlalin.cleanversion.bill.v4.activity.BillVoiceConsumptionActivity;
import br.com.torlalin.cleanversion.bill.v4.activity.ThabLoadingActivity;
import br.com.torlalin.cleanversion.bill.v4.repository.HourlyCacheUserBillsDataSource;
import br.com.torlalin.cleanversion.creditcard.view.PaymentOptionsActivity;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor;
import br.com.torlalin.cleanversion.home.HomeActivity;

/** The bill home's chart and category cards, and the consumption screens their "see details" open. */
@RunWith(RobolectricTestRunner.class)
public class BillHomeCardsTest {

    private Context context;

    @Before
    public void setUp() {
        context = BillTestSupport.startLoggedIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
    }

    @After
    public void tearDown() {
        StandInBackEnd.stop();
    }

    /** The menu's digital invoice with the app's flags: a loading screen, then the bill home (the line has no THAB). */
    private Activity openBillHomeWithFlags() {
        StandInBackEnd.loadFlags();
        Activity menu = Robolectric.buildActivity(Activity.class).setup().get();
        InvoiceInteractor.select(menu, new DrawerMenuSubItem(SubmenuType.DIGITAL_INVOICE, "Fatura digital"));
        Intent loading = shadowOf(menu).getNextStartedActivity();
        assertEquals(ThabLoadingActivity.class.getName(), loading.getComponent().getClassName());

        Activity thab = Robolectric.buildActivity(ThabLoadingActivity.class, loading).setup().get();
        StandInBackEnd.await(thab::isFinishing);
        Intent opened = shadowOf(thab).getNextStartedActivity();
        assertEquals(BillHomeActivity.class.getName(), opened.getComponent().getClassName());
        // shown before the bills' answers are handled, as on a phone, where its first layout comes first
        return Robolectric.buildActivity(BillHomeActivity.class, opened).create().start().postCreate(null).visible().resume().get();
    }

    /** The card of the given title among the bill home's description cards, once they are shown. */
    private View card(Activity home, String title) {
        View[] found = new View[1];
        StandInBackEnd.await(() -> {
            ViewGroup description = home.findViewById(R.id.billing_home_description);
            if (description.getChildCount() == 0) return false;
            ViewGroup cards = (ViewGroup) description.getChildAt(0);
            for (int i = 0; i < cards.getChildCount(); i++) {
                List<String> texts = BillTestSupport.texts(cards.getChildAt(i));
                if (texts.contains(title)) {
                    found[0] = cards.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Taps "see details" of a card, as a user would a moment after the cards show, and opens the screen it starts. */
    private Activity seeDetails(Activity home, String title, Class<? extends Activity> expected) {
        View card = card(home, title);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        card.findViewById(R.id.cv_billing_description_button_view_consumption).performClick();
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(expected.getName(), details.getComponent().getClassName());
        assertEquals(StandInBackEnd.openBill().get("id").getAsString(), details.getStringExtra("billId"));
        return Robolectric.buildActivity(expected, details).setup().visible().get();
    }

    private static void awaitText(Activity activity, String text) {
        try {
            StandInBackEnd.await(() -> String.join("|", BillTestSupport.texts(activity.getWindow().getDecorView())).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError(text + " not in " + BillTestSupport.texts(activity.getWindow().getDecorView()));
        }
    }

    /** The chart holds one point per bill, and the open bill's cards show its plan and what it charged beyond it. */
    @Test
    public void theBillHomeChartsTheBillsAndShowsTheOpenBillsCards() {
        Activity home = openBillHomeWithFlags();

        View plan = card(home, context.getString(R.string.plans));
        assertTrue(BillTestSupport.texts(plan).contains("Smart 10GB"));
        assertTrue(BillTestSupport.texts(card(home, context.getString(R.string.minutes))).contains("Ligações longa distância"));
        LineChart chart = home.findViewById(R.id.billing_home_line_chart);
        assertEquals(3, chart.getPoints().size());
        // the chart scrolls the open bill, the last point, to the middle
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        HorizontalScrollView scroll = home.findViewById(R.id.billing_home_scroll_line_chart);
        assertEquals(chart.calcScroll(2), scroll.getScrollX(), 1);
    }

    /** The minutes card's details: the calls of the bill's cycle. */
    @Test
    public void theMinutesCardOpensTheCallsOfTheBill() {
        Activity voice = seeDetails(openBillHomeWithFlags(), context.getString(R.string.minutes), BillVoiceConsumptionActivity.class);
        awaitText(voice, "Longa distância");
    }

    /** The minutes card's details turned to landscape: the calls of the bill are listed again. */
    @Test
    public void theMinutesCardsDetailsSurviveARotation() {
        Activity home = openBillHomeWithFlags();
        View card = card(home, context.getString(R.string.minutes));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        card.findViewById(R.id.cv_billing_description_button_view_consumption).performClick();
        ActivityController<BillVoiceConsumptionActivity> voice = Robolectric.buildActivity(BillVoiceConsumptionActivity.class, shadowOf(home).getNextStartedActivity()).setup().visible();
        awaitText(voice.get(), "Longa distância");
        voice.recreate();
        awaitText(voice.get(), "Longa distância");
    }

    /** A bill whose calls come without their charts: the calls are listed all the same. */
    @Test
    public void theMinutesCardOpensTheCallsOfABillWithoutCharts() {
        JsonArray bills = BackEnd.state("bills").getAsJsonArray();
        bills.get(2).getAsJsonObject().getAsJsonObject("voice").remove("charts");
        BackEnd.put("bills", bills);
        Activity voice = seeDetails(openBillHomeWithFlags(), context.getString(R.string.minutes), BillVoiceConsumptionActivity.class);
        awaitText(voice, "Longa distância");
    }

    /** The internet card's details: the data used per line. */
    @Test
    public void theInternetCardOpensTheDataUsedPerLine() {
        Activity internet = seeDetails(openBillHomeWithFlags(), context.getString(R.string.internet), BillInternetConsumptionActivity.class);
        awaitText(internet, "9,4 GB");
    }

    /** The internet card's details end with the data used per app in the bill's cycle. */
    @Test
    public void theInternetDetailsShowTheDataUsedPerApp() {
        Activity internet = seeDetails(openBillHomeWithFlags(), context.getString(R.string.internet), BillInternetConsumptionActivity.class);
        RecyclerView list = internet.findViewById(R.id.fragment_recycler_view);
        // laid out tall enough for every row, as scrolling down would show them
        StandInBackEnd.await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 20000);
            return String.join("|", BillTestSupport.texts(list)).contains("YouTube|4,0 GB|42.6%");
        });
    }

    /** In variant A of the bill review test a tab beside the bill opens the review, with its "consult" button. */
    @Test
    public void inVariantATheReviewTabShowsTheBillReview() {
        BackEnd.put("flags.contested.invoice.disclaimer.test.ab", true);
        FeatureFlagInteractor.getInstance().invalidateCache();
        Activity home = openBillHomeWithFlags();
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        // the tabs come with the bills' chart, a moment after they are loaded
        StandInBackEnd.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return tabs.isShown();
        });

        tabs.getTabAt(1).select();
        StandInBackEnd.await(() -> {
            View consult = home.findViewById(R.id.bill_contestation_invoice_revision);
            return consult != null && consult.isShown();
        });
    }

    /** Without the contacts permission "see details" asks for it; once it is granted, the tapped card's screen opens. */
    @Test
    public void aCardsDetailsOpenOnceTheContactsPermissionIsGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_CONTACTS);
        Activity home = openBillHomeWithFlags();
        View card = card(home, context.getString(R.string.internet));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        card.findViewById(R.id.cv_billing_description_button_view_consumption).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_CONTACTS, request.requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(BillInternetConsumptionActivity.class.getName(), details.getComponent().getClassName());
    }

    /** The SMS card's details: the messages charged in the bill. */
    @Test
    public void theSmsCardOpensTheMessagesOfTheBill() {
        Activity sms = seeDetails(openBillHomeWithFlags(), context.getString(R.string.sms), BillSmsConsumptionActivity.class);
        awaitText(sms, "SMS enviados");
    }

    /** The open bill's bar code button: its digits copied, and a popup showing the bar code. */
    @Test
    public void theBarcodeButtonCopiesTheOpenBillsBarcodeAndShowsIt() {
        Activity menu = Robolectric.buildActivity(Activity.class).setup().get();
        InvoiceInteractor.select(menu, new DrawerMenuSubItem(SubmenuType.DIGITAL_INVOICE, "Fatura digital"));
        Activity home = Robolectric.buildActivity(BillHomeActivity.class, shadowOf(menu).getNextStartedActivity()).setup().visible().get();
        LineChart chart = home.findViewById(R.id.billing_home_line_chart);
        View[] button = new View[1];
        // the line's bills, not the placeholder shown while they load
        StandInBackEnd.await(() -> chart.getPoints().size() == 3
                && (button[0] = shownView(home.getWindow().getDecorView(), R.id.fragment_bill_barcode_button)) != null);

        button[0].performClick();

        String barcode = StandInBackEnd.openBill().get("barCode").getAsString();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(barcode.replaceAll("\\D", ""), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        StandInBackEnd.await(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(BillTestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(barcode));
    }

    /** The open bill made overdue, due eleven days ago; the bills the app keeps for two hours are dropped, as at logout. */
    private static long makeTheOpenBillOverdue() {
        JsonArray bills = BackEnd.state("bills").getAsJsonArray();
        long due = System.currentTimeMillis() - 11 * 86_400_000L;
        bills.get(2).getAsJsonObject().addProperty("dueDate", due);
        BackEnd.put("bills", bills);
        HourlyCacheUserBillsDataSource.clearCache();
        return due;
    }

    /** An overdue bill's page: "pay" opens the payment options, "negotiate" the negotiation page, "report payment" a mail of the receipt. */
    @Test
    public void anOverdueBillsPageOffersPayingNegotiatingAndReportingThePayment() {
        long due = makeTheOpenBillOverdue();
        Activity home = openBillHomeWithFlags();
        View[] negotiate = new View[1];
        StandInBackEnd.await(() -> (negotiate[0] = shownView(home.getWindow().getDecorView(), R.id.fragment_bill_negotiations)) != null);

        negotiate[0].performClick();
        assertEquals(BillNegotiationWebviewActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        ((View) negotiate[0].getParent()).findViewById(R.id.fragment_bill_payment_button).performClick();
        assertEquals(PaymentOptionsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Compose");
        IntentFilter mailto = new IntentFilter(Intent.ACTION_SENDTO);
        mailto.addCategory(Intent.CATEGORY_DEFAULT);
        mailto.addDataScheme("mailto");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(mail);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(mail, mailto);
        ((View) negotiate[0].getParent()).findViewById(R.id.button_report_payment).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_positive).performClick();
        assertEquals("mailto:receipts@billing.example?&subject=" + Uri.encode("Comprovante de pagamento - " + new SimpleDateFormat("MM/yyyy").format(due)),
                shadowOf(home).getNextStartedActivity().getData().toString());
    }

    /** A past bill left unpaid beside the open one and a negotiated debt: on its page "Ver parcelas" opens the plots and "Ver fatura" the open bill. */
    @Test
    public void anUnpaidPastBillsPageOpensThePlotsAndTheOpenBill() {
        JsonArray bills = BackEnd.state("bills").getAsJsonArray();
        bills.get(1).getAsJsonObject().addProperty("paymentStatus", "PENDING");
        BackEnd.put("bills", bills);
        StandInBackEnd.loadFlags();
        Robolectric.buildActivity(HomeActivity.class).setup().visible();
        // the negotiated debts that the bill's cards show are those home fetched
        StandInBackEnd.await(() -> RuntimeRenegotiationCache.get() != null);
        Activity home = openBillHomeWithFlags();
        View[] ok = new View[1];
        StandInBackEnd.await(() -> (ok[0] = shownView(home.getWindow().getDecorView(), R.id.btn_ok)) != null
                && BillTestSupport.texts(home.getWindow().getDecorView()).contains("Ver parcelas"));
        // the screens opened before the tap (home's rating prompt) are not its
        while (shadowOf(home).getNextStartedActivity() != null) {
        }

        shownView(home.getWindow().getDecorView(), R.id.open_bill).performClick();
        assertEquals(ActivityNegotiatedBills.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        ((View) ok[0].getParent()).findViewById(R.id.open_bill).performClick();
        assertEquals(bills.size() - 1, ((ViewPager) home.findViewById(R.id.billing_home_view_pager)).getCurrentItem());
    }

    /** The home carousel's overdue bill: "report payment" opens the carrier's receipt form in the browser. */
    @Test
    public void theHomeCarouselsOverdueBillOpensTheReceiptForm() {
        makeTheOpenBillOverdue();
        StandInBackEnd.loadFlags();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        ViewPager invoices = home.findViewById(R.id.fragment_invoice_carousel).findViewById(R.id.view_pager);
        StandInBackEnd.await(() -> home.getSupportFragmentManager().findFragmentByTag("Bonus") != null
                && invoices.getAdapter() != null && invoices.getChildCount() == 3);
        // the screens home opens by itself (the rating prompt) are not the tap's
        while (shadowOf(home).getNextStartedActivity() != null) {
            shadowOf(home).getNextStartedActivity();
        }

        invoices.getChildAt(0).findViewById(R.id.button_option_right).performClick();
        Intent form = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, form.getAction());
        assertEquals("https://cadastro.telecom.example/comprovante/", form.getDataString());
    }

    /** The one view of that id that is shown (the pages of paid bills hide their bar code button). */
    private static View shownView(View view, int id) {
        if (view.getId() == id && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownView(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }
}
