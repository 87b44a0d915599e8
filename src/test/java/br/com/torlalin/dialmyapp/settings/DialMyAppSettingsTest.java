/*
 * Robolectric tests of the DialMyApp special-permission wizard, a chain of DialMyAppSettings steps
 * sharing one delegate. Each step asks through an AlertDialog the delegate shows. The positive
 * button opens the matching system settings screen, the negative one skips it, and either way the
 * next step or the end follows. Flags fetched from the back end decide which steps run, and the
 * manufacturer decides whether the background-windows step asks at all. The first test runs the
 * whole path from the permissions screen; the others drive single steps directly.
 */
package br.com.torlalin.dialmyapp.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import backend.BackEnd;
import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagContract;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagParams;
import br.com.torlalin.cleanversion.featureflag.source.model.FeatureFlag;
import br.com.torlalin.cleanversion.featureflag.source.model.FeatureFlagConstants;
import br.com.torlalin.cleanversion.permissions.PermissionsActivity;
import br.com.torlalin.cleanversion.permissions.PermissionsBottomSheetDialog;
import br.com.torlalin.dialmyapp.settings.autostart.AutoStartPermissionsSettings;
import br.com.torlalin.dialmyapp.settings.xiaomidisplaybackground.DisplayWindowsBackgroundPermissionsSettings;

/** The special-permission wizard that follows the permission request of the app's permissions screen. */
@RunWith(RobolectricTestRunner.class)
public class DialMyAppSettingsTest {

    /**
     * Plain activity handed to the steps that tests build by hand.
     */
    private AppCompatActivity activity;
    /**
     * Rebuilt before each test, so the dialog list and end count start empty.
     */
    private Delegate delegate;

    /** As the app's delegate does: answers the checks, shows each dialog, counts the ends. */
    private static class Delegate implements DialMyAppSettingsDelegate {
        /**
         * All three checks answer false unless a test sets them, so every permission counts as
         * missing.
         */
        boolean drawOverApps;
        boolean autoStart;
        boolean displayBackground;
        /**
         * Each dialog the wizard passes to notifyUser, in order.
         */
        final List<AlertDialog> shown = new ArrayList<>();
        /**
         * Number of times the wizard reported its end.
         */
        int finished;

        @Override
        public boolean checkDrawOverAppsEnabled() {
            return drawOverApps;
        }

        @Override
        public boolean checkAutoStartEnabled() {
            return autoStart;
        }

        @Override
        public boolean checkDisplayBackgroundEnabled() {
            return displayBackground;
        }

        @Override
        public void notifyUser(AlertDialog alertDialog) {
            shown.add(alertDialog);
            // Showing the dialog here is what lets the tests press its buttons.
            alertDialog.show();
        }

        @Override
        public void settingsFinished() {
            finished++;
        }
    }

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        delegate = new Delegate();
    }

    private void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling runs what the click posted to the main looper, such as starting the settings
        // screen or moving on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String message(AlertDialog dialog) {
        // The text is read from the platform's standard message view inside the dialog.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Flags as the back end serves them, fetched the way the app does at its start. */
    private static void flagsOn(String... keys) throws InterruptedException {
        for (String key : keys) {
            // Each flag is stored under "flags." plus its key in the back end's state.
            BackEnd.put("flags." + key, true);
        }
        CountDownLatch loaded = new CountDownLatch(1);
        // Flags are requested for the back end's line; success opens the latch and any error fails
        // the test.
        FeatureFlagInteractor.getInstance().requestFeatureFlags(new FeatureFlagParams().setPhone(StandInBackEnd.LINE),
                new FeatureFlagContract.Callback() {
                    @Override
                    public void onFeatureFlagsReturn(FeatureFlag featureFlag) {
                        loaded.countDown();
                    }

                    @Override
                    public void onFeatureFlagsError(Error failure) {
                        throw new AssertionError(failure.getMessage());
                    }
                });
        StandInBackEnd.await(() -> loaded.getCount() == 0);
    }

    @Test
    public void afterThePermissionsTheWizardAsksForDrawingOverAppsOpensItsSettingsAndCloses() throws Exception {
        StandInBackEnd.start();
        try {
            StandInBackEnd.onDevice();
            flagsOn(FeatureFlagConstants.DIAL_MY_APP_ALL_SETTING, FeatureFlagConstants.DIAL_MY_APP_DRAW_OVER_APPS_SETTING);
            // The activity shows its bottom sheet once its main-looper work has run.
            PermissionsActivity permissions = Robolectric.buildActivity(PermissionsActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            PermissionsBottomSheetDialog sheet = (PermissionsBottomSheetDialog) permissions.getSupportFragmentManager()
                    .findFragmentByTag("bottom_sheet_dialog");
            // Starting from the sheet triggers the runtime permission request captured below.
            sheet.requireView().findViewById(R.id.button_start_now).performClick();
            ShadowActivity.PermissionsRequest request = shadowOf(permissions).getLastRequestedPermission();
            shadowOf(permissions.getApplication()).grantPermissions(request.requestedPermissions);
            int[] granted = new int[request.requestedPermissions.length];
            // Every requested permission is granted in the shadow and the result array is all
            // zeros, PERMISSION_GRANTED, which hands over to the wizard.
            permissions.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
            shadowOf(Looper.getMainLooper()).idle();

            AlertDialog drawOverApps = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(drawOverApps.isShowing());
            // The wizard's first dialog asks for drawing over other apps while the screen stays
            // open.
            assertEquals(permissions.getString(R.string.dialmyapp_draw_over_apps_message), message(drawOverApps));
            assertFalse(permissions.isFinishing());

            click(drawOverApps, AlertDialog.BUTTON_POSITIVE);

            Intent settings = shadowOf(permissions).getNextStartedActivity();
            assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
            // The settings screen is opened for this app through a "package:" URI.
            assertEquals("package:" + permissions.getPackageName(), settings.getDataString());
            // auto start and background windows are off by their flags: the wizard ends
            assertTrue(permissions.isFinishing());

            // later in the same process it ends at once
            DialMyAppSettingsFactory.createSettingsForUser(activity, delegate).startSetup();
            assertTrue(delegate.shown.isEmpty());
            // The count is 1 because this delegate is used here for the first time; the earlier
            // run used the screen's own delegate.
            assertEquals(1, delegate.finished);
        } finally {
            BackEnd.stop();
            // Reset in finally, like stopping the back end, so the flags fetched here end with
            // this test.
            FeatureFlagInteractor.setReference(null);
        }
    }

    @Test
    public void laterGoesOnWithoutOpeningTheSettings() {
        DialMyAppSettings autoStart = new AutoStartPermissionsSettings(activity, delegate);
        // With the chain linked as next, finished reaching 1 shows the step passed on after its
        // dialog.
        autoStart.setNext(new DialMyAppSettingsChain(delegate));

        autoStart.startSetup();
        // The negative button goes on without starting any activity.
        click(delegate.shown.get(0), AlertDialog.BUTTON_NEGATIVE);

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(1, delegate.finished);
    }

    @Test
    public void onAXiaomiTheBackgroundWindowsAreAskedForAndElsewhereSkipped() {
        new DisplayWindowsBackgroundPermissionsSettings(activity, delegate).startSetup();
        // With no manufacturer set, the step asks nothing and reports its end directly.
        assertTrue(delegate.shown.isEmpty());
        assertEquals(1, delegate.finished);

        ShadowBuild.setManufacturer("Xiaomi");
        new DisplayWindowsBackgroundPermissionsSettings(activity, delegate).startSetup();
        // With the manufacturer set, the step shows its dialog and waits; finished is still 1 from
        // the first run.
        assertEquals(1, delegate.shown.size());
        assertEquals(1, delegate.finished);

        click(delegate.shown.get(0), AlertDialog.BUTTON_POSITIVE);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        // The positive button opens the manufacturer's permission editor with this package in the
        // extra_pkgname extra, then the step ends, raising finished to 2.
        assertEquals("com.miui.permcenter.permissions.PermissionsEditorActivity", settings.getComponent().getClassName());
        assertEquals(activity.getPackageName(), settings.getStringExtra("extra_pkgname"));
        assertEquals(2, delegate.finished);
    }
}
