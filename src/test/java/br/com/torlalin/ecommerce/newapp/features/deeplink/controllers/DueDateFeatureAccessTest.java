/*
 * Tests DueDateFeatureAccess.start, called from a plain activity with the due-date link, for two
 * user types saved through SessionUtils. For PF it starts ChangeDueDateActivity with the link as
 * data, and the test replays that intent and waits for the dates the back end returns. For
 * PJ_ADMIN nothing is started. setUp starts the back end and puts its token into
 * AccessTokenConfig, and tearDown stops the back end.
 */
package br.com.torlalin.ecommerce.newapp.features.deeplink.controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.auth.source.UserType;
import br.com.torlalin.cleanversion.util.AccessTokenConfig;
import br.com.torlalin.cleanversion.util.SessionUtils;
import br.com.torlalin.ecommerce.EcommerceBackEnd;
import br.com.torlalin.ecommerce.concrete.R;
import br.com.torlalin.ecommerce.concrete.ui.activity.ChangeDueDateActivity;

@RunWith(RobolectricTestRunner.class)
public class DueDateFeatureAccessTest {

    /**
     * The link is checked only for being handed on unchanged as the intent's data.
     */
    private static final Uri LINK = Uri.parse("https://app.example/datavencimento");

    private Activity router;

    @Before
    public void setUp() throws Exception {
        // The token goes into AccessTokenConfig, so the replayed activity loads with it.
        AccessTokenConfig.setAccessToken(EcommerceBackEnd.start());
        router = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        StandInBackEnd.stop();
    }

    @Test
    public void theDueDateLinkOpensTheDueDateChangeOfTheLine() {
        // start reads the user type saved here when it decides whether to open the screen.
        SessionUtils.saveUserType(UserType.PF, router);

        DueDateFeatureAccess.start(router, LINK);

        Intent intent = shadowOf(router).getNextStartedActivity();
        assertEquals(LINK, intent.getData());
        // The recorded intent is replayed, since Robolectric does not launch started activities.
        ChangeDueDateActivity activity = Robolectric.buildActivity(ChangeDueDateActivity.class, intent).setup().get();
        StandInBackEnd.await(() -> activity.findViewById(R.id.change_due_date_due_date_day) != null);
        // 25 is the line's current due date when nothing was seeded.
        assertEquals("25", ((TextView) activity.findViewById(R.id.change_due_date_due_date_day)).getText().toString());
    }

    @Test
    public void aCompanyLineIsNotTakenToTheDueDateChange() {
        SessionUtils.saveUserType(UserType.PJ_ADMIN, router);

        DueDateFeatureAccess.start(router, LINK);

        // Null means start launched no activity at all.
        assertNull(shadowOf(router).getNextStartedActivity());
    }
}
