/*
 * Exercises LaunchInteractor under Robolectric in three ways: resuming reloads a saved access
 * token into AccessTokenConfig, onNewIntent replaces the activity's intent with the newest one,
 * and runConfigurationsIfNeeded turns the stored feature flags plus the device manufacturer into
 * self-healing availability in TroubleshootingSharedPref. Each test starts from an initialized
 * CleanVersionApplicationConfig and a null FeatureFlagInteractor reference.
 */
package br.com.torlalin.cleanversion.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import br.com.torlalin.cleanversion.CleanVersionApplicationConfig;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor;
import br.com.torlalin.cleanversion.featureflag.source.FeatureFlagLocalSource;
import br.com.torlalin.cleanversion.featureflag.source.model.FeatureFlag;
import br.com.torlalin.cleanversion.util.AccessTokenConfig;
import br.com.torlalin.cleanversion.util.SessionUtils;
import br.com.torlalin.troubleshooting.TroubleshootingSharedPref;

@RunWith(RobolectricTestRunner.class)
public class LaunchInteractorTest {

    private Context context;
    private final LaunchInteractor launch = new LaunchInteractor();

    /**
     * The FeatureFlagInteractor reference is static, so it is cleared here and again in tearDown
     * to keep flags from one test out of the next.
     */
    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        CleanVersionApplicationConfig.init(context, null);
        FeatureFlagInteractor.setReference(null);
    }

    @After
    public void tearDown() {
        FeatureFlagInteractor.setReference(null);
    }

    @Test
    public void resumingTheLoginScreenReloadsTheStoredSessionAndKeepsTheNewestIntent() {
        SessionUtils.saveAccessToken("4f1c2a", context);
        // Clearing the in-memory token makes the next assertion prove that onResume read it back
        // from the session storage written on the line above.
        AccessTokenConfig.clear();

        launch.onResume(context);
        assertEquals("4f1c2a", AccessTokenConfig.getAccessTokenWithoutBearer());

        Activity login = Robolectric.buildActivity(Activity.class).setup().get();
        Intent deepLink = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.carrier.example/app?act=perfil"));
        launch.onNewIntent(login, deepLink);
        assertSame(deepLink, login.getIntent());
    }

    /**
     * Stores both self-healing flags through FeatureFlagLocalSource, the store that
     * runConfigurationsIfNeeded is expected to read them from.
     */
    private void storeFlags(boolean selfHealing, boolean notification) {
        Map<String, Boolean> flags = new HashMap<>();
        flags.put("self.healing", selfHealing);
        flags.put("self.healing.notification", notification);
        new FeatureFlagLocalSource(context).storeFlags(new FeatureFlag(flags));
    }

    @Test
    public void configurationsAfterTheFlagsStoreTheSelfHealingAvailability() {
        // With this manufacturer and flags (true, false), each preference follows its flag:
        // self-healing on, its notification off.
        ShadowBuild.setManufacturer("samsung");
        storeFlags(true, false);

        launch.runConfigurationsIfNeeded();

        TroubleshootingSharedPref prefs = TroubleshootingSharedPref.load(context);
        assertTrue(prefs.isSelfHealingFeatureAvailableForCurrentUser());
        assertFalse(prefs.isSelfHealingNotificationFeatureAvailableForCurrentUser());
    }

    @Test
    public void selfHealingStaysOffOnDevicesOutsideTheWhitelist() {
        // Both flags are true here, yet both preferences end up false, so the manufacturer decides
        // before the flags do.
        ShadowBuild.setManufacturer("acme");
        storeFlags(true, true);

        launch.runConfigurationsIfNeeded();

        TroubleshootingSharedPref prefs = TroubleshootingSharedPref.load(context);
        assertFalse(prefs.isSelfHealingFeatureAvailableForCurrentUser());
        assertFalse(prefs.isSelfHealingNotificationFeatureAvailableForCurrentUser());
    }
}
