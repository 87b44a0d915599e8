/*
 * Exercises the home screen's cards under Robolectric against the back end started in setUp. Each
 * test builds HomeActivity, waits for its data, taps buttons and checks which screen or link each
 * tap starts. openHome builds home, waits for the bonus fragment and drains the activities home
 * started on its own, so that tap reads only the Intent its own click started. notificationCards
 * pages the notification carousel to collect its cards by type, withText searches a view tree for
 * a text, and layOut gives a list a size so that its children exist. Tests that vary the line put
 * values into BackEnd before openHome, because home reads them while it loads.
 */
package br.com.torlalin.cleanversion.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import br.com.torlalin.bifrost.BifrostActivity;
import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.base.webview.NextelWebViewActivity;
import br.com.torlalin.cleanversion.bill.negotitation.activities.ActivityNegotiatedBills;
import br.com.torlalin.cleanversion.bill.v4.activity.BillHomeActivity;
import br.com.torlalin.cleanversion.bill.v4.activity.ThabLoadingActivity;
import br.com.torlalin.cleanversion.changeplan.activity.ChangePlanActivity;
import br.com.torlalin.cleanversion.combooffers.activities.ComboOffersActivity;
import br.com.torlalin.cleanversion.consumption.ConsumptionActivity;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor;
import br.com.torlalin.cleanversion.home.view.HomeNotificationView;
import br.com.torlalin.cleanversion.promotions.PromotionsActivity;
import br.com.torlalin.cleanversion.roaming.view.RoamingTutorialActivity;
import br.com.torlalin.cleanversion.datausage.activity.DataUsageActivity;
import br.com.torlalin.cleanversion.pointsservice.activity.PointsServiceActivity;
import br.com.torlalin.cleanversion.thab.activity.NewThabActivity;
import br.com.torlalin.cleanversion.util.DateUtils;

import backend.BackEnd;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The cards of the home screen, each opening its screen as a tap would. */
@RunWith(RobolectricTestRunner.class)
public class HomeCardsTest {

    /**
     * Set by openHome and rebuilt in the last test. tap reads started activities from this
     * instance, so it must be the home that the tapped views belong to.
     */
    private HomeActivity home;

    @Before
    public void setUp() {
        Context context = HomeTestSupport.start();
        HomeTestSupport.login(context);
        // Flags are loaded after login, so each test starts from the logged-in line's flags; tests
        // that change a flag invalidate the cache and load again.
        StandInBackEnd.loadFlags();
    }

    @After
    public void tearDown() {
        StandInBackEnd.stop();
    }

    /** Home as it stands once its requests are answered (the bonus notice is the last to come). */
    private void openHome() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        // The bonus fragment appearing is the sign that home's requests are answered; without this
        // wait, the card checks could run on a half-filled home.
        StandInBackEnd.await(() -> home.getSupportFragmentManager().findFragmentByTag("Bonus") != null);
        // the screens home opens by itself (the rating prompt) are not the taps'
        while (shadowOf(home).getNextStartedActivity() != null) {
            shadowOf(home).getNextStartedActivity();
        }
    }

    /** Taps the view and names the screen it opens (its class, or the link it views). */
    private String tap(View view) {
        // performClick runs the click listener at once, so any activity it starts is already
        // queued when the next line reads it.
        view.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        if (next == null) {
            // An empty string stands for a tap that started nothing, and it compares unequal to
            // any class name or link in the assertions.
            return "";
        }
        // An explicit Intent yields its target class name and an implicit one yields its data URI,
        // so the facilities test can compare a link in the same list as class names.
        return next.getComponent() != null ? next.getComponent().getClassName() : String.valueOf(next.getData());
    }

    private static void layOut(View view) {
        // Exact specs of 20000 by 2000 pixels give the list room to bind its items as children,
        // which the loop over getChildCount needs.
        view.measure(View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 20000, 2000);
    }

    /** The cards of the notification carousel by type, paged through as a swipe would. */
    private Map<HomeNotificationView.Type, View> notificationCards() {
        ViewPager pager = home.findViewById(R.id.notifications_container).findViewById(R.id.view_pager);
        Map<HomeNotificationView.Type, View> cards = new LinkedHashMap<>();
        // A ViewPager keeps only the current page and its neighbours as children, so each page is
        // made current in turn; passing false skips the scroll animation.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i, false);
            for (int c = 0; c < pager.getChildCount(); c++) {
                // Children are read again on every page. Putting a type already seen keeps its
                // place in the LinkedHashMap, so keys stay in the order their pages first became
                // children, which the order assertions rely on.
                cards.put(((HomeNotificationView<?>) pager.getChildAt(c)).getType(), pager.getChildAt(c));
            }
        }
        return cards;
    }

    @Test
    public void notificationCarouselShowsTheLinesCardsAndEachOpensItsScreen() {
        openHome();
        ViewPager pager = home.findViewById(R.id.notifications_container).findViewById(R.id.view_pager);
        // The test waits until all seven cards of the seeded line are in the adapter before
        // collecting them.
        StandInBackEnd.await(() -> pager.getAdapter().getCount() == 7);
        Map<HomeNotificationView.Type, View> cards = notificationCards();
        // by priority; the self-healing, reactivation and throttling cards wait for their cases
        assertEquals(Arrays.asList(HomeNotificationView.Type.ROAMING, HomeNotificationView.Type.INVOICE,
                HomeNotificationView.Type.BRANDING_UNIFICATION, HomeNotificationView.Type.BILL_NEGOTIATION,
                HomeNotificationView.Type.WHATSAPP, HomeNotificationView.Type.SALES,
                HomeNotificationView.Type.CARD_COMMUNICATION_WHATSAPP_UNIFICATION), new ArrayList<>(cards.keySet()));
        JsonObject open = StandInBackEnd.openBill();
        // The expected text is built from the open bill's own cycle start and due date through
        // DateUtils, so the check does not depend on the day it runs; only the amount is fixed.
        assertEquals("A fatura de " + DateUtils.formatMonthYear(open.get("cycleStart").getAsLong()) + ", no valor de R$ 131,80 vence em "
                + DateUtils.formatDayMonth(open.get("dueDate").getAsLong()),
                ((TextView) cards.get(HomeNotificationView.Type.INVOICE).findViewById(R.id.bill_notification_text)).getText().toString());

        assertEquals(RoamingTutorialActivity.class.getName(), tap(cards.get(HomeNotificationView.Type.ROAMING).findViewById(R.id.how_to)));
        assertEquals(ThabLoadingActivity.class.getName(),
                tap(cards.get(HomeNotificationView.Type.INVOICE).findViewById(R.id.bill_notification_show_overdue__button)));
        assertEquals(NextelWebViewActivity.class.getName(), tap(cards.get(HomeNotificationView.Type.BRANDING_UNIFICATION).findViewById(R.id.know_more)));
        // The negotiation card is tapped through its first child rather than through a view found
        // by id.
        assertEquals(ActivityNegotiatedBills.class.getName(), tap(((ViewGroup) cards.get(HomeNotificationView.Type.BILL_NEGOTIATION)).getChildAt(0)));
        assertEquals(BifrostActivity.class.getName(), tap(cards.get(HomeNotificationView.Type.WHATSAPP).findViewById(R.id.agree_bth)));
        assertEquals(PromotionsActivity.class.getName(), tap(cards.get(HomeNotificationView.Type.SALES).findViewById(R.id.button_cancel_flat_fee)));
        assertEquals(NextelWebViewActivity.class.getName(),
                tap(cards.get(HomeNotificationView.Type.CARD_COMMUNICATION_WHATSAPP_UNIFICATION).findViewById(R.id.know_more)));
    }

    @Test
    public void invoiceCarouselHasAPagePerBillWhoseButtonsOpenTheirFlows() {
        openHome();
        ViewPager invoices = home.findViewById(R.id.fragment_invoice_carousel).findViewById(R.id.view_pager);
        // Both counts are awaited because getChildAt below reads the pager's children, not the
        // adapter's pages.
        StandInBackEnd.await(() -> invoices.getAdapter().getCount() == 3 && invoices.getChildCount() == 3);
        View open = invoices.getChildAt(0);
        // Child 0 is taken as the open bill: its title is the month of the due date that
        // StandInBackEnd.openBill() reports.
        String month = DateUtils.formatCompleteMonthText(StandInBackEnd.openBill().get("dueDate").getAsLong()).toLowerCase();
        // Whatever case formatCompleteMonthText returns, the month is lowercased and then only its
        // first letter is capitalised before being compared with the title.
        assertEquals(Character.toUpperCase(month.charAt(0)) + month.substring(1), ((TextView) open.findViewById(R.id.text_title)).getText().toString());
        assertEquals("Fatura paga", ((TextView) invoices.getChildAt(1).findViewById(R.id.text_status)).getText().toString());

        open.findViewById(R.id.button_option_left).performClick();
        // The left button shows a bottom sheet fragment, whose commit may land later, so its tag
        // is awaited before the options list inside its dialog is read.
        StandInBackEnd.await(() -> home.getSupportFragmentManager().findFragmentByTag("bottom_sheet") != null);
        RecyclerView options = ((DialogFragment) home.getSupportFragmentManager()
                .findFragmentByTag("bottom_sheet")).getDialog().findViewById(R.id.recycler_view);
        // The sheet for the open bill holds five options, so a change in the sheet's entries shows
        // up here.
        assertEquals(5, options.getAdapter().getItemCount());

        open.findViewById(R.id.button_option_right).performClick();
        // The right button opens a dialog fragment rather than an activity, so its tag is what the
        // test waits for.
        StandInBackEnd.await(() -> home.getSupportFragmentManager().findFragmentByTag("popup_fragment_dialog") != null);
        assertEquals(ThabLoadingActivity.class.getName(), tap(invoices.getChildAt(1).findViewById(R.id.button_option_left)));
    }

    @Test
    public void dataDashboardShowsTheConsumptionAndOpensItsDetails() {
        openHome();
        View dashboard = home.findViewById(R.id.fragment_network_consumption);
        // contentEquals compares the CharSequence from getText directly. The wait is on the used
        // data because the other dashboard texts are read only once it shows.
        StandInBackEnd.await(() -> "3,5 GB".contentEquals(((TextView) dashboard.findViewById(R.id.text_used_data)).getText()));
        assertEquals("10 GB", ((TextView) dashboard.findViewById(R.id.text_total_data)).getText().toString());
        assertEquals("Ilimitado", ((TextView) dashboard.findViewById(R.id.text_consumption_minutes_status)).getText().toString());

        dashboard.findViewById(R.id.text_minutes).performClick();
        // The consumption dialog is a child of the dashboard fragment, so it is looked up through
        // that fragment's child fragment manager, not the activity's.
        StandInBackEnd.await(() -> home.getSupportFragmentManager().findFragmentByTag("HomeDashboardFragment")
                .getChildFragmentManager().findFragmentByTag("DataConsumptionFragmentDialogs") != null);
        assertEquals(ConsumptionActivity.class.getName(), tap(dashboard.findViewById(R.id.consume_details)));
        assertEquals(ComboOffersActivity.class.getName(), tap(dashboard.findViewById(R.id.button_extra_packages)));
    }

    @Test
    public void facilitiesCarouselOpensEachFeatureTheLineMayUse() {
        openHome();
        RecyclerView facilities = home.findViewById(R.id.fragment_container).findViewById(R.id.recycler_view);
        // my attendances stay out while their flag is off
        StandInBackEnd.await(() -> facilities.getAdapter() != null && facilities.getAdapter().getItemCount() == 5);
        // Without a size the list binds no children, so getChildCount in the loop below would be
        // 0.
        layOut(facilities);
        List<String> opened = new ArrayList<>();
        // Each child is tapped in order and tap pops the Intent it started, so the list gets one
        // entry per card, with an empty string for a card that starts nothing.
        for (int i = 0; i < facilities.getChildCount(); i++) {
            opened.add(tap(facilities.getChildAt(i)));
        }
        assertEquals(Arrays.asList(ThabLoadingActivity.class.getName(), BillHomeActivity.class.getName(),
                BifrostActivity.class.getName(), ComboOffersActivity.class.getName(),
                "https://api.whatsapp.com/send?phone=5500000000000&text=Ol%C3%A1!"), opened);
    }

    @Test
    public void extraPackagesAndPlanRecommendationCardsOpenTheirDetails() {
        openHome();
        View packages = home.findViewById(R.id.fragment_extra_packages);
        // Read without a wait, relying on openHome's wait for the bonus notice to have let the
        // packages answer land first.
        assertEquals("35 min de 100 min", ((TextView) packages.findViewById(R.id.extra_package_usage)).getText().toString());
        // The renewal date is the end of the first entry in the back end's packages.balance, read
        // as stored, so the check follows whatever the back end holds.
        assertEquals("Novo pacote em " + BackEnd.state("packages.balance").getAsJsonArray().get(0).getAsJsonObject().get("end").getAsString(),
                ((TextView) packages.findViewById(R.id.extra_package_update_date)).getText().toString());
        packages.findViewById(R.id.package_info).performClick();
        // The info button shows a plain dialog rather than an activity, so the check is only that
        // a dialog was shown.
        assertNotNull(ShadowDialog.getLatestDialog());

        View plan = home.findViewById(R.id.fragment_plan_recommendation);
        assertEquals("Plano Smart 20GB com ligações ilimitadas", ((TextView) plan.findViewById(R.id.label_plan_description)).getText().toString());
        assertEquals(ChangePlanActivity.class.getName(), tap(plan.findViewById(R.id.card_container)));
    }

    /** An open THAB falling due in four days. */
    private static final LocalDate THAB_DUE = LocalDate.now().plusDays(4);
    /**
     * Dates are built from today, so the THAB is emitted 15 days ago (4 − 19 = −15) and is due in
     * 4, whatever day the test runs.
     */
    private static final String OPEN_THAB = "{\"hasThab\":true,\"hasOpenThab\":true,\"thab\":{\"id\":4321,"
            + "\"number\":\"4321\",\"payment\":{\"code\":\"PG-THAB-4321\"},\"openFlag\":true,\"emissionDate\":\"" + THAB_DUE.minusDays(19) + "\","
            + "\"dueDate\":\"" + THAB_DUE + "\",\"value\":{\"original\":45.9,\"remaining\":45.9},\"barCode\":\"846700000004\","
            + "\"automaticDebit\":false}}";

    /** The view showing the text, in the tree. */
    private static View withText(View view, String text) {
        // Matching ignores case, so for example "Ver detalhes" also finds a view showing "VER
        // DETALHES".
        if (view instanceof TextView && text.equalsIgnoreCase(((TextView) view).getText().toString())) {
            return view;
        }
        // The search is depth-first in child order: the first match found is returned, and null
        // means no view in the tree shows the text.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void lineOverItsLimitWithAnOpenThabSeesThePopupAndTheThrottlingCard() {
        BackEnd.put("consumption.dataLimitExceeded", true);
        BackEnd.put("thab", JsonParser.parseString(OPEN_THAB));
        openHome();
        // The popup fragment is added under an empty tag, so that is the tag awaited and looked
        // up.
        StandInBackEnd.await(() -> home.getSupportFragmentManager().findFragmentByTag("") != null);
        // The popup's views live in its dialog's window, not in home's view tree, so its decor
        // view is the one searched.
        View popup = ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("")).getDialog().getWindow().getDecorView();
        // The date is formatted from the same THAB_DUE as the seeded JSON, in dd/MM/yyyy.
        assertNotNull(withText(popup, THAB_DUE.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))));
        assertEquals(NewThabActivity.class.getName(), tap(withText(popup, home.getString(R.string.pay_now))));

        // The throttling card shows because consumption.dataLimitExceeded was put before openHome;
        // the carousel is paged through again to reach it.
        View throttling = notificationCards().get(HomeNotificationView.Type.THROTTLING);
        assertEquals(ComboOffersActivity.class.getName(), tap(throttling.findViewById(R.id.see_packages)));
    }

    @Test
    public void controlLineSeesItsRechargeBalance() {
        BackEnd.put("consumption.method", "CONTROL");
        BackEnd.put("consumption.recharge", 12.5);
        // Fifteen days from today, in dd/MM/yyyy, which the recharge card is expected to repeat
        // after "Válido até ".
        String validUntil = LocalDate.now().plusDays(15).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        BackEnd.put("consumption.expirationDate", validUntil);
        openHome();
        View recharge = home.findViewById(R.id.fragment_recharge_container);
        // The balance 12.5 is awaited as "R$ 12.50", with a dot, unlike the comma in the bill text
        // of the notification test.
        StandInBackEnd.await(() -> withText(recharge, "R$ 12.50") != null);
        assertEquals("Válido até " + validUntil, ((TextView) recharge.findViewById(R.id.valid_until)).getText().toString());
    }

    @Test
    public void withTheirFlagsOffHomeShowsTheLegacyConsumptionAndTheDefaultBottomCards() {
        BackEnd.put("flags.data.dashboard.android", false);
        BackEnd.put("flags.home.new.facilities.carousel.android", false);
        BackEnd.put("consumption.dataLimitExceeded", true);
        // setUp already loaded flags, so the cache is dropped here; otherwise the load just below
        // could keep the old values instead of the two flags put above.
        FeatureFlagInteractor.getInstance().invalidateCache();
        StandInBackEnd.loadFlags();
        openHome();
        View legacy = home.findViewById(R.id.fragment_network_consumption);
        // With the dashboard flag off, the same container holds the legacy view, which is searched
        // by its texts rather than by the dashboard's ids.
        assertNotNull(withText(legacy, "312 min"));
        assertEquals(DataUsageActivity.class.getName(), tap(withText(legacy, "Ver detalhes")));
        // the throttling warning above the cards
        assertEquals(ComboOffersActivity.class.getName(), tap(home.findViewById(R.id.warning_container).findViewById(R.id.know_more)));

        View bottom = home.findViewById(R.id.fragment_container);
        List<String> opened = new ArrayList<>();
        // The four default cards are tapped in this order, and the expected list below pairs with
        // it entry by entry.
        for (int id : new int[] {R.id.home_card_bill, R.id.home_card_extra_packages, R.id.home_card_payment_method, R.id.home_card_vas}) {
            opened.add(tap(bottom.findViewById(id)));
        }
        assertEquals(Arrays.asList(ThabLoadingActivity.class.getName(), ComboOffersActivity.class.getName(),
                BifrostActivity.class.getName(), PointsServiceActivity.class.getName()), opened);
    }

    @Test
    public void legacyConsumptionShowsTheMinutesBeyondTheLimit() {
        BackEnd.put("flags.data.dashboard.android", false);
        // Voice use of 130 against 100 hired, with 30 over: the legacy view should show 130 min,
        // the exceeded label and the 30 min beyond it.
        BackEnd.put("consumption.voiceFranchise.isVoiceUnlimited", false);
        BackEnd.put("consumption.voiceFranchise.hired", 100);
        BackEnd.put("consumption.voiceFranchise.used", 130);
        BackEnd.put("consumption.voiceFranchise.over", 30);
        FeatureFlagInteractor.getInstance().invalidateCache();
        StandInBackEnd.loadFlags();
        openHome();
        View legacy = home.findViewById(R.id.fragment_network_consumption);
        StandInBackEnd.await(() -> withText(legacy, "130 min") != null);
        assertNotNull(withText(legacy, home.getString(R.string.exceeded)));
        assertNotNull(withText(legacy, "30 min"));
    }

    @Test
    public void billAndPromotionCardsSetAsideAtTheBackEndStayOffTheNextHome() {
        openHome();
        ViewPager pager = home.findViewById(R.id.notifications_container).findViewById(R.id.view_pager);
        StandInBackEnd.await(() -> pager.getAdapter().getCount() == 7);
        Map<HomeNotificationView.Type, View> cards = notificationCards();
        // Remind-me-later on the bill and got-it on the sale are each sent to the back end, whose
        // stored state is then awaited: the bill marked PENDING and the promotion dismissed.
        cards.get(HomeNotificationView.Type.INVOICE).findViewById(R.id.remind_me_later_bill).performClick();
        cards.get(HomeNotificationView.Type.SALES).findViewById(R.id.button_got_it).performClick();
        StandInBackEnd.await(() -> BackEnd.state("bills").toString().contains("\"notificationIgnored\":\"PENDING\"")
                && BackEnd.state("promotionNotifications").toString().contains("\"dismissed\":true"));

        // the next home (its bonus notice was shown already)
        home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        ViewPager next = home.findViewById(R.id.notifications_container).findViewById(R.id.view_pager);
        // 7 − 2 = 5: only the invoice and sales cards drop, and the other five keep their order.
        StandInBackEnd.await(() -> next.getAdapter().getCount() == 5);
        assertEquals(Arrays.asList(HomeNotificationView.Type.ROAMING, HomeNotificationView.Type.BRANDING_UNIFICATION,
                HomeNotificationView.Type.BILL_NEGOTIATION, HomeNotificationView.Type.WHATSAPP,
                HomeNotificationView.Type.CARD_COMMUNICATION_WHATSAPP_UNIFICATION), new ArrayList<>(notificationCards().keySet()));
    }
}
