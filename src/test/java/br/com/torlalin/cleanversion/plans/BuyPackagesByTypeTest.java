/*
 * Drives ExtraPackagesActivity through two paths with the combo offers flag off. The first buys
 * the 1GB package reached from the home menu's extra internet entry, then checks the record in
 * BackEnd, the purchase logged through Appboy and the screen closing. The second opens the night
 * package's details from the data list. Each test writes the flag into BackEnd and calls
 * PlansTestSupport.flags before any screen is built.
 */
package br.com.torlalin.cleanversion.plans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.appboy.Appboy;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackEnd;
import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.base.menu.MenuType;
import br.com.torlalin.cleanversion.base.menu.SubmenuType;
import br.com.torlalin.cleanversion.analytics.mixpanel.Origin;
import br.com.torlalin.cleanversion.extrapackages.activity.ExtraPackagesActivity;
import br.com.torlalin.cleanversion.extrapackages.activity.ExtraPackagesDetailsActivity;
import br.com.torlalin.cleanversion.extrapackages.value.PackageType;
import br.com.torlalin.cleanversion.home.HomeActivity;

/** Buying a package on the former screen, listed by type, while the combo offers are off. */
@RunWith(RobolectricTestRunner.class)
public class BuyPackagesByTypeTest {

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
    public void aRecurringDataPackageIsBoughtFromTheMenuAndLogged() {
        // The flag goes off in BackEnd first and PlansTestSupport.flags follows, so the value is
        // loaded before home builds its menu.
        BackEnd.put("flags.combo.offers", false);
        PlansTestSupport.flags();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // menu returns the intent that the chosen menu entry starts, and open then builds that
        // intent into the activity.
        Intent next = PlansTestSupport.menu(home, MenuType.MY_PLAN, SubmenuType.EXTRA_INTERNET);
        ExtraPackagesActivity screen = PlansTestSupport.open(ExtraPackagesActivity.class, next);

        PlansTestSupport.tap(screen, "1GB");
        PlansTestSupport.tap(screen, "Contratar");
        // The confirmation popup must name the chosen package before Confirmar is tapped.
        StandInBackEnd.await(() -> PlansTestSupport.dialogShows("Pacote de 1GB"));
        PlansTestSupport.tapInDialog("Confirmar");
        // The expected protocol is the counter plus one; a counter of 57, for example, gives "58".
        String protocol = String.valueOf(BackEnd.state("counters.protocol").getAsLong() + 1);
        StandInBackEnd.await(() -> PlansTestSupport.dialogShows(protocol));
        PlansTestSupport.tapInDialog("Fechar");

        // Checks the second contracted entry, at index 1, for a recurring package carrying sncode
        // SN1002.
        assertEquals("SN1002", BackEnd.state("packages.contracted").getAsJsonArray().get(1).getAsJsonObject()
                .getAsJsonObject("recurring").get("sncode").getAsString());
        List<Appboy.Purchase> purchases = Appboy.getInstance(context).getLoggedPurchases();
        // The newest logged purchase is taken from the end of the list, and its price is compared
        // as a float within 0.001.
        assertEquals(12.9f, purchases.get(purchases.size() - 1).price.floatValue(), 0.001f);
        // After the result popup is closed, the screen itself is finishing.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theNightPackageLinksToItsDetails() {
        BackEnd.put("flags.combo.offers", false);
        PlansTestSupport.flags();
        // the intent ExtraPackagesInteractor builds for data packages while the combo offers are off
        Intent intent = new Intent(context, ExtraPackagesActivity.class).putExtra("extra_origin", Origin.MENU.getValue())
                .putExtra("package_type", PackageType.DATA);
        // Opened straight from the intent with the data package type, with no trip through the
        // menu.
        ExtraPackagesActivity screen = PlansTestSupport.open(ExtraPackagesActivity.class, intent);
        PlansTestSupport.tap(screen, "Internet da madrugada");
        PlansTestSupport.tap(screen, "Ver detalhes");
        // Only the class of the next started intent is checked, not its extras.
        assertEquals(ExtraPackagesDetailsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
