/*
 * Covers the active packages screen opened with the menu origin. Cancelling a contracted package
 * through the confirm popup empties the contracted list in BackEnd. Recreating the activity while
 * the popup is up drops the popup and still lets it open again. Each test starts with
 * PlansTestSupport.start, which returns the context used to build intents, and ends with
 * PlansTestSupport.stop.
 */
package br.com.torlalin.cleanversion.plans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.BackEnd;
import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.analytics.mixpanel.Origin;
import br.com.torlalin.cleanversion.extrapackages.activity.ExtraPackagesActiveActivity;

@RunWith(RobolectricTestRunner.class)
public class ActivePackagesTest {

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
    public void aContractedPackageIsCancelledFromTheActivePackagesList() {
        // the intent ExtraPackagesInteractor.showActivePackagesScreen builds for the menu
        Intent intent = new Intent(context, ExtraPackagesActiveActivity.class).putExtra("extra_origin", Origin.MENU.getValue());
        ExtraPackagesActiveActivity screen = PlansTestSupport.open(ExtraPackagesActiveActivity.class, intent);
        // The package name shows only once the list has loaded, so tapping Cancelar before then
        // would find nothing to tap.
        StandInBackEnd.await(() -> PlansTestSupport.shows(screen, "Minutos para qualquer operadora"));
        PlansTestSupport.tap(screen, "Cancelar");
        // the protocol that the cancellation will be given, read before it is sent
        String protocol = String.valueOf(BackEnd.state("counters.protocol").getAsLong() + 1);
        PlansTestSupport.tapInDialog("Confirmar");
        // Tapping text equal to the expected protocol ties the result popup to this cancellation:
        // with the counter at 41 before sending, the popup must show "42".
        PlansTestSupport.tapInDialog(protocol);
        // A size of zero means the cancelled package has left the contracted list in BackEnd.
        assertEquals(0, BackEnd.state("packages.contracted").getAsJsonArray().size());
    }

    /** A rotation while the cancel popup is shown closes the popup instead of crashing, and it opens again. */
    @Test
    public void aRotationWhileThePopupIsShownClosesIt() {
        Intent intent = new Intent(context, ExtraPackagesActiveActivity.class).putExtra("extra_origin", Origin.MENU.getValue());
        // Built through a controller rather than PlansTestSupport.open, so the same activity can
        // be recreated later.
        ActivityController<ExtraPackagesActiveActivity> controller = Robolectric.buildActivity(ExtraPackagesActiveActivity.class, intent).setup();
        PlansTestSupport.tap(controller.get(), "Cancelar");
        StandInBackEnd.await(() -> PlansTestSupport.dialogShows("Confirmar"));
        // recreate runs the destroy and create cycle that a rotation causes, and controller.get
        // then returns the new instance.
        controller.recreate();
        // The new activity's fragment manager must hold no fragment under the popup_dialog tag.
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("popup_dialog"));
        // Tapping again on the new instance shows that the popup can still be opened after the
        // rotation.
        PlansTestSupport.tap(controller.get(), "Cancelar");
        StandInBackEnd.await(() -> PlansTestSupport.dialogShows("Confirmar"));
    }
}
