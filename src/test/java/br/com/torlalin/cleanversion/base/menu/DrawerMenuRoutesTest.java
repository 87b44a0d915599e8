/*
 * Drives the drawer of a running HomeActivity the way a user would. setUp logs in, loads the
 * flags, builds home and waits for its bonus fragment, then consumes the activities home started
 * by itself. After that, the next started activity any test reads comes from its own tap. tap
 * turns a packed group or child position into the list's flat position, clicks it and reports the
 * started activity's class name. group finds a group's index by its MenuType. One test walks every
 * entry except logout and compares the entry-to-screen map as a whole.
 */
package br.com.torlalin.cleanversion.base.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ExpandableListView;

import java.util.LinkedHashMap;
import java.util.Map;

import br.com.torlalin.bifrost.BifrostActivity;
import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.base.webview.NextelWebViewActivity;
import br.com.torlalin.cleanversion.bill.activity.BillContestationActivity;
import br.com.torlalin.cleanversion.bill.negotitation.activities.ActivityNegotiatedBills;
import br.com.torlalin.cleanversion.bill.v4.activity.BillHomeActivity;
import br.com.torlalin.cleanversion.bill.v4.activity.ThabLoadingActivity;
import br.com.torlalin.cleanversion.billbyemail.v2.BillByEmailActivity;
import br.com.torlalin.cleanversion.changeplan.activity.ChangePlanActivity;
import br.com.torlalin.cleanversion.combooffers.activities.ComboOffersActivity;
import br.com.torlalin.cleanversion.datausage.activity.DataUsageActivity;
import br.com.torlalin.cleanversion.extrapackages.activity.ExtraPackagesActiveActivity;
import br.com.torlalin.cleanversion.faq.FAQWebviewActivity;
import br.com.torlalin.cleanversion.home.HomeActivity;
import br.com.torlalin.cleanversion.home.HomeTestSupport;
import br.com.torlalin.cleanversion.home.easter.egg.FeatureFlagsEasterEggActivity;
import br.com.torlalin.cleanversion.login.v2.login.NewLoginActivity;
import br.com.torlalin.cleanversion.moreinfo.listofstores.activity.ListOfStoresActivity;
import br.com.torlalin.cleanversion.pointsservice.activity.PointsServiceActivity;
import br.com.torlalin.cleanversion.profile.ProfileActivity;
import br.com.torlalin.cleanversion.promotions.PromotionsActivity;
import br.com.torlalin.cleanversion.protocols.activity.MyProtocolsActivity;
import br.com.torlalin.cleanversion.rating.RatingActivity;
import br.com.torlalin.cleanversion.roaming.view.RoamingTutorialActivity;
import br.com.torlalin.cleanversion.util.SessionUtils;
import br.com.torlalin.ecommerce.concrete.ui.activity.BonusOtherOperatorsDescriptionActivity;
import br.com.torlalin.ecommerce.concrete.ui.activity.ChangeDueDateActivity;
import br.com.torlalin.troubleshooting.activities.ActivityDiagnosticDisabled;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The drawer menu of home: each entry as a tap opens it. */
@RunWith(RobolectricTestRunner.class)
public class DrawerMenuRoutesTest {

    /**
     * Built fresh for each test in setUp, along with its drawer list view.
     */
    private HomeActivity home;
    private ExpandableListView menu;

    @Before
    public void setUp() {
        HomeTestSupport.login(HomeTestSupport.start());
        StandInBackEnd.loadFlags();
        home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        // The bonus fragment's tag being found is the sign home has finished its first load, and
        // the drain below runs only after it.
        StandInBackEnd.await(() -> home.getSupportFragmentManager().findFragmentByTag("Bonus") != null);
        // the screens home opens by itself (the rating prompt) are not the menu's
        while (shadowOf(home).getNextStartedActivity() != null) {
            shadowOf(home).getNextStartedActivity();
        }
        menu = home.findViewById(R.id.drawerListView);
    }

    @After
    public void tearDown() {
        StandInBackEnd.stop();
    }

    /** Taps the entry (a group, or a child of the expanded group) and names the screen it opens. */
    private String tap(long packedPosition) {
        // The clicked view is null and the id is 0. Only the flat position is used to pick the
        // entry.
        menu.performItemClick(null, menu.getFlatListPosition(packedPosition), 0);
        Intent next = shadowOf(home).getNextStartedActivity();
        // An empty string stands for "no screen started", which is what the home entry yields.
        return next == null ? "" : next.getComponent().getClassName();
    }

    private int group(MenuType type) {
        // Scans the adapter's groups in order and returns the first index whose item has the given
        // type.
        for (int g = 0; g < menu.getExpandableListAdapter().getGroupCount(); g++) {
            if (((DrawerMenuItem) menu.getExpandableListAdapter().getGroup(g)).getType() == type) {
                return g;
            }
        }
        // An absent type fails the test with its name rather than giving an index that would tap
        // the wrong entry.
        throw new AssertionError(type + " is not in the menu");
    }

    @Test
    public void eachEntryOfTheMenuOpensItsScreen() {
        // Map equality ignores order. The linked map only keeps a failure message in menu order.
        Map<String, String> opened = new LinkedHashMap<>();
        for (int g = 0; g < menu.getExpandableListAdapter().getGroupCount(); g++) {
            DrawerMenuItem item = (DrawerMenuItem) menu.getExpandableListAdapter().getGroup(g);
            if (item.getType() == MenuType.LOGOUT) {
                // Tapping logout finishes home and ends the session, which would break the taps
                // that follow. It is checked in its own test.
                continue;
            }
            if (item.getChildren() == null || item.getChildren().isEmpty()) {
                // A group without children opens its screen itself, so its key is the type's name
                // alone.
                opened.put(item.getType().name(), tap(ExpandableListView.getPackedPositionForGroup(g)));
                continue;
            }
            // A child's packed position has a flat position only while its group is expanded.
            menu.expandGroup(g);
            for (int c = 0; c < item.getChildren().size(); c++) {
                // Keys take the form GROUP/CHILD, for example INVOICE/DIGITAL_INVOICE.
                opened.put(item.getType() + "/" + item.getChild(c).getType(), tap(ExpandableListView.getPackedPositionForChild(g, c)));
            }
            // Collapsing keeps later groups at their plain flat index. For example, an expanded
            // group 2 with 7 children would push group 3 from flat 3 to flat 10.
            menu.collapseGroup(g);
        }
        Map<String, String> expected = new LinkedHashMap<>();
        expected.put("HOME", "");
        // Several entries open the same class: ComboOffersActivity three times, BifrostActivity
        // twice and NextelWebViewActivity twice. So only the key tells the entries apart.
        expected.put("BONUSITX", BonusOtherOperatorsDescriptionActivity.class.getName());
        expected.put("INVOICE/DIGITAL_INVOICE", ThabLoadingActivity.class.getName());
        expected.put("INVOICE/SECOND_COPY_DIGITAL_INVOICE", BillHomeActivity.class.getName());
        expected.put("INVOICE/EMAIL_INVOICE", BillByEmailActivity.class.getName());
        expected.put("INVOICE/PAYMENT_METHOD", BifrostActivity.class.getName());
        expected.put("INVOICE/DUE_DATE", ChangeDueDateActivity.class.getName());
        expected.put("INVOICE/NEGOTIATED_BILL", ActivityNegotiatedBills.class.getName());
        expected.put("INVOICE/BILL_CONTESTATIONS", BillContestationActivity.class.getName());
        expected.put("PROFILE", ProfileActivity.class.getName());
        expected.put("MY_PLAN/CHANGE_PLAN", ChangePlanActivity.class.getName());
        expected.put("MY_PLAN/EXTRA_PACKAGE", ComboOffersActivity.class.getName());
        expected.put("MY_PLAN/EXTRA_INTERNET", ComboOffersActivity.class.getName());
        expected.put("MY_PLAN/CREDITS", NextelWebViewActivity.class.getName());
        expected.put("MY_PLAN/POINTS_SERVICE", PointsServiceActivity.class.getName());
        expected.put("MY_PLAN/HOME_DATA_CONSUMPTION", DataUsageActivity.class.getName());
        expected.put("MY_PLAN/SALES", PromotionsActivity.class.getName());
        expected.put("EXTRA_PACKAGES/BUY_PACKAGES", ComboOffersActivity.class.getName());
        expected.put("EXTRA_PACKAGES/PACKAGES_ACTIVE", ExtraPackagesActiveActivity.class.getName());
        expected.put("MORE_INFO/MY_PROTOCOLS", MyProtocolsActivity.class.getName());
        expected.put("MORE_INFO/COVERAGE", NextelWebViewActivity.class.getName());
        expected.put("MORE_INFO/STORES", ListOfStoresActivity.class.getName());
        expected.put("MORE_INFO/ROAMING", RoamingTutorialActivity.class.getName());
        expected.put("RATE_US", RatingActivity.class.getName());
        expected.put("QUESTIONS/TOP_QUESTIONS", FAQWebviewActivity.class.getName());
        expected.put("QUESTIONS/MY_ATTENDANCES", BifrostActivity.class.getName());
        // the diagnosis is off on this device (not in the whitelist)
        expected.put("QUESTIONS/TROUBLESHOOTING", ActivityDiagnosticDisabled.class.getName());
        assertEquals(expected, opened);
    }

    /** The bonus entry, allowed again when home loads again, keeps its place after home. */
    @Test
    public void theBonusEntryAllowedAgainKeepsItsPlace() {
        // The bonus entry is already listed after setUp, so this adds it to a menu that has it.
        // HOME must stay at 0 and BONUSITX at 1.
        home.addBonusItxItem();
        assertEquals(0, group(MenuType.HOME));
        assertEquals(1, group(MenuType.BONUSITX));
    }

    @Test
    public void tenTapsOnTheNameOpenTheFlagsAndLogoutEndsTheSession() {
        // Exactly ten taps on the nickname view.
        for (int i = 0; i < 10; i++) {
            home.findViewById(R.id.drawer_textview_nickname).performClick();
        }
        // Runs the work posted to the main looper, so the flags screen is started before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FeatureFlagsEasterEggActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Logout is tapped like any other group, through its flat position.
        menu.performItemClick(null, menu.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group(MenuType.LOGOUT))), 0);
        assertTrue(home.isFinishing());
        assertEquals(NewLoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // An empty access token is how a session ends after logout.
        assertEquals("", SessionUtils.getAccessToken(home));
    }
}
