package br.com.torlalin.cleanversion.getHelp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;

import androidx.appcompat.widget.Toolbar;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackEnd;
import br.com.torlalin.bifrost.MiniApp;
import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.base.menu.DrawerMenuSubItem;
import br.com.torlalin.cleanversion.base.menu.SubmenuType;
import br.com.torlalin.cleanversion.bill.interactor.InvoiceInteractor;
import br.com.torlalin.cleanversion.bill.v4.activity.BillHomeActivity;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor;
import br.com.torlalin.cleanversion.home.HomeTestSupport;
import br.com.torlalin.cleanversion.util.AccessTokenConfig;

/** The help mini-app that the bill home's help button opens, about the bill shown. */
@RunWith(RobolectricTestRunner.class)
public class GetHelpTest {

    @After
    public void tearDown() {
        AccessTokenConfig.clear();
        StandInBackEnd.stop();
    }

    @Test
    public void billHomeHelpOpensTheHelpAboutTheLastBillAndTracksItsEvents() {
        AccessTokenConfig.clear();
        FeatureFlagInteractor.getInstance().invalidateCache();
        Context app = HomeTestSupport.start();
        HomeTestSupport.login(app);
        BackEnd.put("flags.gethelp.reactnative", true);
        MiniApp.onDevice();

        Activity menu = Robolectric.buildActivity(Activity.class).setup().get();
        InvoiceInteractor.select(menu, new DrawerMenuSubItem(SubmenuType.DIGITAL_INVOICE, "Fatura digital"));
        Intent opened = shadowOf(menu).getNextStartedActivity();
        BillHomeActivity bills;
        // on a phone the screen's first frame, which makes its toolbar menu, comes before the bills
        // do: the back end (whose handlers run under its class lock) answers once the screen is drawn
        synchronized (BackEnd.class) {
            bills = Robolectric.buildActivity(BillHomeActivity.class, opened).setup().visible().get();
            shadowOf(Looper.getMainLooper()).idle();
        }
        Menu toolbar = ((Toolbar) bills.findViewById(R.id.billing_home_toolbar_new)).getMenu();
        StandInBackEnd.await(() -> toolbar.size() > 0 && toolbar.getItem(0).isVisible());
        toolbar.performIdentifierAction(toolbar.getItem(0).getItemId(), 0);

        MiniApp help = MiniApp.launchedFrom(bills);
        assertEquals("Gethelp", help.component());
        assertEquals("invoice", help.props().getString("origin"));
        assertEquals("2026-12-7615006210", help.props().getString("cycleID"));

        help.call("GethelpHelpers", "track", "GetHelp: Topic Tap", Collections.singletonMap("topic", "second copy"));
        assertEquals("GetHelp: Topic Tap", MiniApp.lastEvent().params.getString("mixpanelEvent"));
        assertEquals("second copy", MiniApp.lastEvent().params.getString("topic"));
    }
}
