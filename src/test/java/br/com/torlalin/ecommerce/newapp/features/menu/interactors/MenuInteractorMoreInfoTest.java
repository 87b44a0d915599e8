/*
 * Tests two menu entries, coverage and credit recharge, each of which starts
 * NextelWebViewActivity. assertPage takes the next intent the menu activity started and checks its
 * target class and the WebViewDetailsModel in its extras. The title is compared as a string
 * resource id, and the URL with the string that the resource resolves to. setUp starts the back
 * end with its token in AccessTokenConfig, and tearDown stops it.
 */
package br.com.torlalin.ecommerce.newapp.features.menu.interactors;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackEnd;
import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.base.webview.NextelWebViewActivity;
import br.com.torlalin.cleanversion.base.webview.model.WebViewDetailsModel;
import br.com.torlalin.cleanversion.util.AccessTokenConfig;
import br.com.torlalin.ecommerce.EcommerceBackEnd;
import br.com.torlalin.ecommerce.concrete.R;

@RunWith(RobolectricTestRunner.class)
public class MenuInteractorMoreInfoTest {

    private Activity menu;

    @Before
    public void setUp() throws Exception {
        AccessTokenConfig.setAccessToken(EcommerceBackEnd.start());
        menu = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        StandInBackEnd.stop();
    }

    @Test
    public void coverageOpensTheCoveragePage() {
        MenuInteractorMoreInfo.openCoverage(menu);

        // Checks the started page first; the register call that follows goes to the back end
        // asynchronously.
        assertPage(R.string.feature_name_coverage, R.string.legacy_coverage_url);
        // and the line gets an attendance register for it
        StandInBackEnd.await(() -> BackEnd.state("protocols").toString().contains("\"type\":\"COVERAGE\""));
    }

    @Test
    public void creditRechargeOpensTheRechargePage() {
        MenuInteractorMyPlan.openCreditRecharge(menu);

        // Credit recharge is reached through MenuInteractorMyPlan but opens the same kind of page.
        assertPage(R.string.feature_name_credits_purchase, R.string.legacy_recharge_credits_url);
    }

    private void assertPage(int title, int url) {
        // Takes the next recorded intent, so each test must read it before anything else starts an
        // activity.
        Intent page = shadowOf(menu).getNextStartedActivity();
        assertEquals(NextelWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The details travel as a Serializable under the key "WEB_VIEW_DETAILS_KEY".
        WebViewDetailsModel details = (WebViewDetailsModel) page.getSerializableExtra("WEB_VIEW_DETAILS_KEY");
        assertEquals(title, details.getTitle());
        assertEquals(menu.getString(url), details.getUrl());
    }
}
