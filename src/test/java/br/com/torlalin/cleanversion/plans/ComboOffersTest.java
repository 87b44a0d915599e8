/*
 * Covers ComboOffersActivity and the screens it opens, for a line that cannot change plan. The
 * tests buy from the list, from a package's details and from the night package's details, and
 * repeat the purchase of a recurring package. They also cover a line with an overdue bill, a
 * throttled line reached from home, and the recommended plan link. Screens started for a result
 * are followed with getNextStartedActivityForResult. confirmPurchase drives the shared popup flow,
 * and contracted then reads the contracted packages in BackEnd by index. setUp writes
 * canChangePlan false after start, so each test sees that value unless it writes another.
 */
package br.com.torlalin.cleanversion.plans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackEnd;
import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.analytics.mixpanel.Origin;
import br.com.torlalin.cleanversion.base.menu.MenuType;
import br.com.torlalin.cleanversion.base.menu.SubmenuType;
import br.com.torlalin.cleanversion.bill.v4.activity.BillHomeActivity;
import br.com.torlalin.cleanversion.changeplan.activity.ChangePlanActivity;
import br.com.torlalin.cleanversion.combooffers.activities.AdditionalServiceActivity;
import br.com.torlalin.cleanversion.combooffers.activities.ComboOffersActivity;
import br.com.torlalin.cleanversion.combooffers.activities.ComboOffersDetailsActivity;
import br.com.torlalin.cleanversion.combooffers.activities.NightPackagesDetailsActivity;
import br.com.torlalin.cleanversion.home.HomeActivity;
import br.com.torlalin.cleanversion.util.DataUsageUtils;

@RunWith(RobolectricTestRunner.class)
public class ComboOffersTest {

    private Context context;

    @Before
    public void setUp() throws InterruptedException {
        context = PlansTestSupport.start();
        // a line that can't change plan is offered the package alone, not the choice of a plan
        BackEnd.put("line.canChangePlan", false);
    }

    @After
    public void tearDown() {
        PlansTestSupport.stop();
    }

    /** The intent ExtraPackagesInteractor.showBuyPackages builds for the menu. */
    private ComboOffersActivity openFromMenu() {
        // Only the origin extra is set, under PARAMS_ORIGIN; no package type is passed.
        Intent intent = new Intent(context, ComboOffersActivity.class).putExtra(ComboOffersActivity.PARAMS_ORIGIN, Origin.MENU.getValue());
        return PlansTestSupport.open(ComboOffersActivity.class, intent);
    }

    /** The night package's details, opened from the menu's list. */
    private ComboOffersDetailsActivity openNightPackageDetails() {
        ComboOffersActivity screen = openFromMenu();
        // Tapping 2GB starts the details for a result, so the intent is taken from the for-result
        // queue rather than from getNextStartedActivity.
        PlansTestSupport.tap(screen, "2GB");
        return PlansTestSupport.open(ComboOffersDetailsActivity.class, shadowOf(screen).getNextStartedActivityForResult().intent);
    }

    /**
     * Reads one contracted package from BackEnd by position; the tests check index 1 after a
     * purchase.
     */
    private static JsonObject contracted(int index) {
        return BackEnd.state("packages.contracted").getAsJsonArray().get(index).getAsJsonObject();
    }

    /** Confirms the purchase in the popup, waits for its protocol and closes it. */
    private static void confirmPurchase() {
        PlansTestSupport.tapInDialog("Confirmar");
        // The expected protocol is the counter plus one; a counter of 41, for example, gives "42".
        // The wait holds until the result popup shows that text.
        String protocol = String.valueOf(BackEnd.state("counters.protocol").getAsLong() + 1);
        StandInBackEnd.await(() -> PlansTestSupport.dialogShows(protocol));
        PlansTestSupport.tapInDialog("Fechar");
    }

    @Test
    public void aDataPackageIsBoughtFromTheMenuAndKeptByTheLine() {
        // Starts at home, so the menu's EXTRA_PACKAGES and BUY_PACKAGES entry decides which screen
        // opens.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Intent next = PlansTestSupport.menu(home, MenuType.EXTRA_PACKAGES, SubmenuType.BUY_PACKAGES);
        ComboOffersActivity screen = PlansTestSupport.open(ComboOffersActivity.class, next);
        // Ver pacote buys straight from the list, with no details screen in between.
        PlansTestSupport.tap(screen, "Ver pacote");
        confirmPurchase();

        assertEquals("SN1001", contracted(1).getAsJsonObject("oneshot").get("sncode").getAsString());
        // After the purchase, the list returns RESULT_OK to its caller and finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aPackageIsReadAboutWithItsServicesAndBoughtFromItsDetails() {
        ComboOffersActivity screen = openFromMenu();
        PlansTestSupport.tap(screen, "Saiba mais");
        // The details are started for a result, and the same intent is reused below to hand the
        // details' result back to the list.
        Intent next = shadowOf(screen).getNextStartedActivityForResult().intent;
        ComboOffersDetailsActivity details = PlansTestSupport.open(ComboOffersDetailsActivity.class, next);

        // The service name comes from resources, so the test taps the same string the screen
        // shows.
        PlansTestSupport.tap(details, context.getString(R.string.descomplica_name));
        AdditionalServiceActivity service = PlansTestSupport.open(AdditionalServiceActivity.class,
                shadowOf(details).getNextStartedActivity());
        // The service screen must show the service's explanation taken from resources.
        assertTrue(PlansTestSupport.shows(service, context.getString(R.string.descomplica_what_is)));

        // The purchase happens back on the details screen, which is still alive after the service
        // screen was started.
        PlansTestSupport.click(details, R.id.combo_offers_buyButton);
        confirmPurchase();
        assertEquals("SN1001", contracted(1).getAsJsonObject("oneshot").get("sncode").getAsString());
        // the list closes on the details' result
        shadowOf(screen).receiveResult(next, shadowOf(details).getResultCode(), null);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theNightPackageIsExplainedAndRenewsEachCycle() {
        ComboOffersDetailsActivity details = openNightPackageDetails();
        // Only the started activity's class is checked, and the details screen stays open for the
        // purchase below.
        PlansTestSupport.tap(details, "Ver detalhes");
        assertEquals(NightPackagesDetailsActivity.class.getName(),
                shadowOf(details).getNextStartedActivity().getComponent().getClassName());

        PlansTestSupport.click(details, R.id.combo_offers_buyButton);
        confirmPurchase();
        // The night package is recurring, so its entry sits under recurring with sncode SN1101
        // rather than under oneshot.
        assertEquals("SN1101", contracted(1).getAsJsonObject("recurring").get("sncode").getAsString());
    }

    @Test
    public void aNightPackageTheLineAlreadyHasEndsInAnErrorNotAnEndlessLoading() {
        // The first purchase goes through the normal popup flow.
        ComboOffersDetailsActivity details = openNightPackageDetails();
        PlansTestSupport.click(details, R.id.combo_offers_buyButton);
        confirmPurchase();

        // bought once, the recurring package is not applicable again (ALREADY_CONTRACTED)
        ComboOffersDetailsActivity secondDetails = openNightPackageDetails();
        // Buying the same recurring package a second time must end in the error dialog; await
        // returning proves the dialog appeared rather than a loading state that never ends.
        PlansTestSupport.click(secondDetails, R.id.combo_offers_buyButton);
        StandInBackEnd.await(() -> PlansTestSupport.dialogShows(context.getString(R.string.topup_error_dialog_message_title)));
    }

    @Test
    public void aLineWithAnOpenBillIsToldToPayItAndOfferedItsSecondCopy() {
        // Both fields are written before openFromMenu, so the list loads with a line that is not
        // eligible because of overdue payments.
        BackEnd.put("packages.eligible", false);
        BackEnd.put("packages.reason", "OVERDUE_PAYMENTS");
        ComboOffersActivity screen = openFromMenu();
        // Tapping the second copy action must start BillHomeActivity and finish the list, while
        // the overdue message is on screen.
        PlansTestSupport.tap(screen, context.getString(R.string.second_bill_copy));

        assertTrue(PlansTestSupport.shows(screen, context.getString(R.string.combo_offers_error_overdue_bill)));
        assertEquals(BillHomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aThrottledLineIsToldFromHomeHowMuchItUsed() {
        // The same float is written as usage and passed to formatBandwidthKb below, so the
        // expected text follows the app's own formatting.
        float used = 10485760f;
        // The data dashboard flag is turned off and the limit marked as exceeded, and the flags
        // are reloaded before home is built.
        BackEnd.put("flags.data.dashboard.android", false);
        BackEnd.put("consumption.dataLimitExceeded", true);
        BackEnd.put("consumption.internetFranchise.used", used);
        PlansTestSupport.flags();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The know_more link is clicked only once it exists and is shown.
        StandInBackEnd.await(() -> home.findViewById(R.id.know_more) != null && home.findViewById(R.id.know_more).isShown());
        PlansTestSupport.click(home, R.id.know_more);

        ComboOffersActivity screen = PlansTestSupport.open(ComboOffersActivity.class, shadowOf(home).getNextStartedActivity());
        StandInBackEnd.await(() -> PlansTestSupport.shows(screen, DataUsageUtils.formatBandwidthKb(used)));
    }

    @Test
    public void theRecommendedPlanComesWithTheOffersAndIsKeptOnceFetched() {
        ComboOffersActivity screen = openFromMenu();
        PlansTestSupport.tap(screen, "Plano Smart 20GB");
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChangePlanActivity.class.getName(), next.getComponent().getClassName());
        // The recommended plan opens the change screen with the EXTRA_PACKAGES origin rather than
        // the menu's.
        assertEquals(Origin.EXTRA_PACKAGES.getValue(), next.getStringExtra("EXTRA_ORIGIN"));

        // on the largest plan the back end recommends none; the one fetched is still shown
        BackEnd.put("line.planId", 103);
        // A second list opens after the plan id moves to 103, and the wait holds until the
        // previously fetched plan name shows.
        ComboOffersActivity again = openFromMenu();
        StandInBackEnd.await(() -> PlansTestSupport.shows(again, "Plano Smart 20GB"));
    }
}
