/*
 * Robolectric tests of the session store. Values saved through SessionUtils are read back, and the
 * saved token reaches AccessTokenConfig as a header value with a "Bearer " prefix. Logout clears
 * preferences except the welcome flag and calls the listener's goToLaunch. BillUtils keeps the
 * latest bill list and drops per-bill preference entries whose ids left it. Tests write shared
 * preferences directly, so raw keys such as WELCOME_STATUS_KEY and bill_<id>_detail must match the
 * keys the code under test reads and removes.
 */
package br.com.torlalin.cleanversion.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import br.com.torlalin.cleanversion.auth.source.UserType;
import br.com.torlalin.cleanversion.bill.model.DetailedBill;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SessionAndLogoutTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void sessionValuesAreStoredAndTheTokenIsSentAsBearer() {
        SessionUtils.saveAccessToken("abc123", context);
        SessionUtils.saveContractId("42", context);
        SessionUtils.saveUserType(UserType.PJ_ADMIN, context);

        assertEquals("abc123", SessionUtils.getAccessToken(context));
        assertEquals("Bearer abc123", AccessTokenConfig.getAccessToken());
        assertEquals("42", SessionUtils.getContractId(context));
        // userTypeIsPJAdmin takes no context, yet it sees the type saved two lines above.
        assertTrue(SessionUtils.userTypeIsPJAdmin());
        // An empty string maps to UNKNOWN rather than failing.
        assertEquals(UserType.UNKNOWN, UserType.valueFrom(""));
        // A saved token is enough for the session to count as logged in.
        assertFalse(SessionUtils.userNeedsToLogin(context));
    }

    @Test
    public void logoutWipesTheSessionKeepsTheWelcomeStatusAndGoesToLaunch() {
        SessionUtils.saveAccessToken("abc123", context);
        SessionUtils.getInstance().setAllowHomeRefresh(true, context);
        // The welcome flag and an unrelated key are written side by side, so the asserts can tell
        // the one entry logout preserves from everything it removes.
        SharedPreferencesUtils.getEditor(context).putBoolean("WELCOME_STATUS_KEY", true).putString("other", "x").commit();
        // A one-element array lets the anonymous listener record the call, since captured locals
        // must be effectively final.
        final boolean[] wentToLaunch = {false};

        LogoutHelper.logout(new EmptyLegacyCompatListener() {
            @Override
            public void goToLaunch(Context launchContext) {
                wentToLaunch[0] = true;
            }
        }, context);

        // goToLaunch has already run when logout returns.
        assertTrue(wentToLaunch[0]);
        // After logout the header value is the empty string, not "Bearer " with nothing after it.
        assertEquals("", AccessTokenConfig.getAccessToken());
        assertTrue(SessionUtils.userNeedsToLogin(context));
        // The home-refresh flag set to true above is reset to false.
        assertFalse(SessionUtils.getInstance().getAllowHomeRefresh(context));
        assertTrue(SharedPreferencesUtils.get(context).getBoolean("WELCOME_STATUS_KEY", false));
        assertFalse(SharedPreferencesUtils.get(context).contains("other"));
    }

    @Test
    public void billsCacheKeepsTheLastResponseAndPurgesOlderBillEntries() {
        BillUtils.saveDetailedBills(Arrays.asList(bill("201901"), bill("201905")));
        // Detail entries for both bills of the first response are written by hand.
        SharedPreferencesUtils.getEditor(context).putString("bill_201901_detail", "old").putString("bill_201905_detail", "kept").commit();

        // The new response holds 201906 and 201905: 201901 dropped out, so its detail entry must
        // go while 201905's stays.
        BillUtils.saveDetailedBills(Arrays.asList(bill("201906"), bill("201905")));

        assertEquals(2, BillUtils.retrieveDetailedBills().size());
        // The list is kept in the order it was given, so 201906 comes first.
        assertEquals("201906", BillUtils.retrieveDetailedBills().get(0).getId());
        assertFalse(SharedPreferencesUtils.get(context).contains("bill_201901_detail"));
        assertTrue(SharedPreferencesUtils.get(context).contains("bill_201905_detail"));

        // an empty answer while a cache exists is stored as it is
        BillUtils.saveDetailedBills(new ArrayList<>());
        assertTrue(BillUtils.retrieveDetailedBills().isEmpty());
    }

    /**
     * Builds a bill with only its id set, the one field the cache checks look at.
     */
    private static DetailedBill bill(String id) {
        DetailedBill bill = new DetailedBill();
        bill.setId(id);
        return bill;
    }
}
