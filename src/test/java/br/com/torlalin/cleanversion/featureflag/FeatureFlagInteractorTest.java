/*
 * Tests FeatureFlagInteractor with FeatureFlagRepository against StandInBackEnd. Fetched flags are
 * cached in memory and stored, so a new interactor reads them back. A back end that cannot be
 * reached yields fallback flags in which the checked flags are off. The checker-aware lookup
 * depends on the saved user type. The request helper sends the line and contract id and blocks
 * until either callback fires; on error it returns null.
 */
package br.com.torlalin.cleanversion.featureflag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.auth.source.UserType;
import br.com.torlalin.cleanversion.featureflag.source.FeatureFlagRepository;
import br.com.torlalin.cleanversion.featureflag.source.model.FeatureFlag;
import br.com.torlalin.cleanversion.util.SessionUtils;

@RunWith(RobolectricTestRunner.class)
public class FeatureFlagInteractorTest {

    private Context context;

    @Before
    public void setUp() {
        StandInBackEnd.start();
        context = StandInBackEnd.onDevice();
        // Stored flags outlive interactors, so they are cleared before each test. Otherwise one
        // test could read values stored by another.
        new FeatureFlagInteractor(new FeatureFlagRepository()).clearStoredFlags();
    }

    private static FeatureFlag request(FeatureFlagContract.Interactor interactor) throws InterruptedException {
        AtomicReference<FeatureFlag> flags = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        FeatureFlagParams params = new FeatureFlagParams().setPhone(StandInBackEnd.LINE).setContractId("7615006210");
        interactor.requestFeatureFlags(params, new FeatureFlagContract.Callback() {
            @Override
            public void onFeatureFlagsReturn(@NonNull FeatureFlag featureFlag) {
                flags.set(featureFlag);
                done.countDown();
            }

            @Override
            public void onFeatureFlagsError(Error failure) {
                done.countDown();
            }
        });
        StandInBackEnd.await(() -> done.getCount() == 0);
        return flags.get();
    }

    @Test
    public void flagsOfTheBackEndAreCachedAndStoredForTheNextStart() throws InterruptedException {
        FeatureFlagInteractor interactor = new FeatureFlagInteractor(new FeatureFlagRepository());

        FeatureFlag flags = request(interactor);

        assertTrue(flags.getFeatures().get("analytics.mixpanel.tracker"));
        assertTrue(interactor.getCachedFlag("analytics.mixpanel.tracker"));
        assertFalse(interactor.getCachedFlag("appboy.dataonlybyintegration.and"));
        // These flags came from the back end, so fallback mode stays off.
        assertFalse(interactor.isFallbackModeOn());
        // a new process reads them back from storage
        assertTrue(new FeatureFlagInteractor(new FeatureFlagRepository()).getCachedFlag("analytics.mixpanel.tracker"));
        // The string form parses back through parseString into the same feature map.
        assertEquals(flags.getFeatures(), FeatureFlag.parseString(flags.toString()).getFeatures());
    }

    @Test
    public void unreachableBackEndGivesTheAllOffFallbackFlags() throws InterruptedException {
        // The backend.url property is set before the interactor is built, so the request goes to
        // an address that cannot answer.
        System.setProperty("backend.url", "http://127.0.0.1:1/");
        FeatureFlagInteractor interactor = new FeatureFlagInteractor(new FeatureFlagRepository());

        FeatureFlag flags = request(interactor);

        assertTrue(interactor.isFallbackModeOn());
        assertFalse(flags.getFeatures().get("login.pedaju"));
        // The cache follows the fallback flags, so a flag that was on in the other test reads off
        // here.
        assertFalse(interactor.getCachedFlag("analytics.mixpanel.tracker"));
    }

    @Test
    public void checkersKeepLocalFeaturesFromCompanyLinesAndAskTheServerForTheRest() throws InterruptedException {
        FeatureFlagInteractor interactor = new FeatureFlagInteractor(new FeatureFlagRepository());
        FeatureFlagInteractor.setReference(interactor);
        request(interactor);

        // For a PF line, the local feature change.plan.local reads on, a back-end flag reads its
        // cached value, and an unknown name reads false.
        SessionUtils.saveUserType(UserType.PF, context);
        assertTrue(interactor.getCachedFlagWithCheckers("change.plan.local"));
        assertTrue(interactor.getCachedFlagWithCheckers("analytics.mixpanel.tracker"));
        assertFalse(interactor.getCachedFlagWithCheckers("no.such.flag"));

        // Saving PJ_ADMIN turns the same local feature off, so the user type is read on each
        // lookup and not once.
        SessionUtils.saveUserType(UserType.PJ_ADMIN, context);
        assertFalse(interactor.getCachedFlagWithCheckers("change.plan.local"));
    }
}
