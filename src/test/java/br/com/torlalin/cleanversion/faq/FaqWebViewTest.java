/*
 * Opens the FAQ page the way the help menu does and checks how its WebView client handles links.
 * setUp logs in, loads the flags, selects the top-questions item through HelpInteractor from a
 * bare activity, and starts FAQWebviewActivity with the intent that selection produced. follow
 * calls the page's WebViewClient directly. false means the WebView loads the URL itself; true
 * means the activity handled the link, here by starting a call, an app screen or the native ticket
 * form.
 */
package br.com.torlalin.cleanversion.faq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.attendance.activity.BillingRequestTicketActivity;
import br.com.torlalin.cleanversion.base.menu.DrawerMenuSubItem;
import br.com.torlalin.cleanversion.base.menu.HelpInteractor;
import br.com.torlalin.cleanversion.base.menu.SubmenuType;
import br.com.torlalin.cleanversion.home.HomeTestSupport;
import br.com.torlalin.cleanversion.profile.ProfileActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The FAQ page of the help menu and the links in it. */
@RunWith(RobolectricTestRunner.class)
public class FaqWebViewTest {

    private FAQWebviewActivity faq;
    private WebView page;

    @Before
    public void setUp() {
        HomeTestSupport.login(HomeTestSupport.start());
        StandInBackEnd.loadFlags();
        Activity menu = Robolectric.buildActivity(Activity.class).setup().get();
        // Index 0 is passed with the TOP_QUESTIONS item, and the intent this produces is read from
        // the bare activity's started activities.
        HelpInteractor.select(menu, 0, DrawerMenuSubItem.valueOf(SubmenuType.TOP_QUESTIONS));
        // Builds the FAQ screen from exactly the intent the menu started, so the page it loads is
        // the one the menu chose.
        faq = Robolectric.buildActivity(FAQWebviewActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        page = faq.findViewById(R.id.web_view);
    }

    @After
    public void tearDown() {
        StandInBackEnd.stop();
    }

    private boolean follow(String url) {
        WebViewClient client = shadowOf(page).getWebViewClient();
        // Calls the navigation hook as the WebView would for a link, without loading anything.
        return client.shouldOverrideUrlLoading(page, url);
    }

    @Test
    public void helpOpensTheFaqPageWhoseLinksStayInItOrOpenTheirScreens() {
        assertEquals("https://www.help-new.example/categoria/para-voce-e-sua-familia/produto/", shadowOf(page).getLastLoadedUrl());
        // a page of the site loads in the page itself
        assertFalse(follow("https://www.help-new.example/articles/1-pagar-fatura-cartao"));

        // A tel link is handed to the system as a VIEW intent with the same URI.
        assertTrue(follow("tel:1052"));
        Intent call = shadowOf(faq).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, call.getAction());
        assertEquals("tel:1052", call.getDataString());

        // a link of the app opens its screen
        assertTrue(follow("cleanversion://open?act=perfil"));
        assertEquals(ProfileActivity.class.getName(), shadowOf(faq).getNextStartedActivity().getComponent().getClassName());

        // a bill question opens the native ticket form in place of the page
        assertTrue(follow("https://www.help-new.example/x?openTicket=true&navigationTree=fatura>valor"));
        Intent ticket = shadowOf(faq).getNextStartedActivity();
        assertEquals(BillingRequestTicketActivity.class.getName(), ticket.getComponent().getClassName());
        // The navigationTree query value travels to the ticket form as NAVIGATION_TREE_EXTRA.
        assertEquals("fatura>valor", ticket.getStringExtra("NAVIGATION_TREE_EXTRA"));
        // The FAQ screen finishes after starting the ticket form, so it does not stay under it in
        // the back stack.
        assertTrue(faq.isFinishing());
    }
}
