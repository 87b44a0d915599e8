/*
 * Opens the points-service screen with the intent the menu path builds. It checks that the web
 * view loads the services-portal address for the logged-in line, with "55" before the stored
 * number, and sends the current access token as the Authorization header.
 */
package br.com.torlalin.cleanversion.plans;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.analytics.mixpanel.Origin;
import br.com.torlalin.cleanversion.pointsservice.activity.PointsServiceActivity;
import br.com.torlalin.cleanversion.util.AccessTokenConfig;

@RunWith(RobolectricTestRunner.class)
public class PointsServiceTest {

    private Context context;

    @Before
    public void setUp() throws InterruptedException {
        context = PlansTestSupport.start();
    }

    @After
    public void tearDown() {
        PlansTestSupport.stop();
    }

    @Test
    public void thePortalOpensForTheLineWithItsToken() {
        // the intent MyPlanInteractor.showPointsServiceWebView builds
        Intent intent = new Intent(context, PointsServiceActivity.class).putExtra("EXTRA_ORIGIN", Origin.MENU.getValue());
        // open runs setup, so the web view has already loaded its page when the screen is
        // returned.
        PointsServiceActivity screen = PlansTestSupport.open(PointsServiceActivity.class, intent);

        WebView portal = screen.findViewById(R.id.webView);
        // getLastLoadedUrl reports the last loadUrl call. The expected address is built from
        // StandInBackEnd.LINE, the number start saved in the session.
        assertEquals("https://mobileapp.example/sva/servicesPortal?msisdn=55" + StandInBackEnd.LINE + "&atendente=MEUNEXTELAPP",
                shadowOf(portal).getLastLoadedUrl());
        // The expected header is read from AccessTokenConfig when the check runs, after the login
        // in setup.
        assertEquals(AccessTokenConfig.getAccessToken(), shadowOf(portal).getLastAdditionalHttpHeaders().get("Authorization"));
    }
}
