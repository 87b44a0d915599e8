/*
 * Tests HomeActivity, opened for a line logged in by HomeTestSupport, as it drives the e-commerce
 * module. The helpers read the home's support fragments to find dialogs, turn a MenuType into a
 * drawer position, and take the recorded started intents one by one. StandInBackEnd.await polls
 * these readings until the asynchronous loading has shown its result. Two homes built in one test
 * share the same stored state, which is how the test shows the campaign notice appearing only
 * once.
 */
package br.com.torlalin.ecommerce.newapp.features.Login.interactor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackEnd;
import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.base.menu.DrawerMenuItem;
import br.com.torlalin.cleanversion.base.menu.MenuType;
import br.com.torlalin.cleanversion.home.HomeActivity;
import br.com.torlalin.cleanversion.home.HomeTestSupport;
import br.com.torlalin.cleanversion.login.v2.login.NewLoginActivity;
import br.com.torlalin.ecommerce.concrete.application.ApplicationPreferences;
import br.com.torlalin.ecommerce.concrete.R;
import br.com.torlalin.ecommerce.concrete.ui.activity.BonusOtherOperatorsDescriptionActivity;
import br.com.torlalin.ecommerce.concrete.ui.dialog.BonusNoticeDialogFragment;
import br.com.torlalin.ecommerce.concrete.ui.dialog.BonusReceiveDialogFragment;

/** The legacy e-commerce module as the home of a logged-in line reaches it (CleanversionLoginInteractor). */
@RunWith(RobolectricTestRunner.class)
public class LegacyBridgeOnHomeTest {

    /**
     * Login comes before the flags load, and every test builds its home only after both.
     */
    @Before
    public void setUp() {
        Context context = HomeTestSupport.start();
        HomeTestSupport.login(context);
        StandInBackEnd.loadFlags();
    }

    @After
    public void tearDown() {
        StandInBackEnd.stop();
    }

    @Test
    public void homeTellsOfTheCampaignOnceAndOfTheBonusEarnedAndTheMenuOpensIt() {
        // The earned 30 comes back on the bonus dialog as "30MB".
        BackEnd.put("bonusCampaign.earned", 30);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waiting for the bonus dialog is enough, since the campaign notice is checked at the same
        // moment.
        StandInBackEnd.await(() -> dialog(home, BonusReceiveDialogFragment.class) != null);
        assertNotNull(dialog(home, BonusNoticeDialogFragment.class));
        assertEquals("30MB", ((TextView) dialog(home, BonusReceiveDialogFragment.class).getView()
                .findViewById(R.id.bonus_received_value)).getText().toString());

        ExpandableListView menu = home.findViewById(br.com.torlalin.cleanversion.R.id.drawerListView);
        // performItemClick wants a flat list position, so the group index is packed and then
        // converted.
        menu.performItemClick(null, menu.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group(menu, MenuType.BONUSITX))), 0);
        started(home, BonusOtherOperatorsDescriptionActivity.class);

        // the campaign is told of once: the next home only tells of the bonus
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waits for the bonus dialog so that the missing notice on the next line is a settled
        // result.
        StandInBackEnd.await(() -> dialog(again, BonusReceiveDialogFragment.class) != null);
        assertNull(dialog(again, BonusNoticeDialogFragment.class));
    }

    @Test
    public void theHomeHandsTheLinesCodeToTheModuleAndTheExitClearsItAndOpensTheLogin() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The client code is stored asynchronously; an empty string means it has not arrived yet.
        StandInBackEnd.await(() -> !ApplicationPreferences.getString(home, ApplicationPreferences.CLIENT_CODE_ID).isEmpty());
        // The stored code is the paymentRespCustCode held by the back end for the line.
        assertEquals(BackEnd.state("account.paymentRespCustCode").getAsString(),
                ApplicationPreferences.getString(home, ApplicationPreferences.CLIENT_CODE_ID));

        ExpandableListView menu = home.findViewById(br.com.torlalin.cleanversion.R.id.drawerListView);
        menu.performItemClick(null, menu.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group(menu, MenuType.LOGOUT))), 0);

        Intent login = started(home, NewLoginActivity.class);
        // The mask checks the CLEAR_TASK bit alone, so other flags on the intent do not matter.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // After logout the stored code reads as an empty string.
        assertEquals("", ApplicationPreferences.getString(home, ApplicationPreferences.CLIENT_CODE_ID));
        assertTrue(home.isFinishing());
    }

    /**
     * Pops recorded intents in order until one names the given class, skipping intents with no
     * component. Each intent it passes over is used up, so a later call cannot see it. Throws an
     * AssertionError when the queue runs out.
     */
    private static Intent started(HomeActivity home, Class<?> screen) {
        for (Intent next = shadowOf(home).getNextStartedActivity(); next != null; next = shadowOf(home).getNextStartedActivity()) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                return next;
            }
        }
        throw new AssertionError(screen.getSimpleName() + " not started");
    }

    /**
     * Returns the index of the first drawer group whose DrawerMenuItem has the given type, or
     * throws an AssertionError if no group has it.
     */
    private static int group(ExpandableListView menu, MenuType type) {
        for (int i = 0; i < menu.getExpandableListAdapter().getGroupCount(); i++) {
            if (((DrawerMenuItem) menu.getExpandableListAdapter().getGroup(i)).getType() == type) {
                return i;
            }
        }
        throw new AssertionError("no " + type + " in the menu");
    }

    /**
     * Returns the first fragment of the given type, or null; the await calls read null as "not
     * shown yet".
     */
    private static Fragment dialog(HomeActivity home, Class<? extends Fragment> type) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        return null;
    }
}
