package br.com.torlalin.dialmyapp.settings;

import static org.junit.Assert.assertEquals;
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.dialmyapp.settings.autostart.AutoStartPermissionsSettings;
import br.com.torlalin.dialmyapp.settings.xiaomidisplaybackground.DisplayWindowsBackgroundPermissionsSettings;

/** The special-permission wizard that follows the permission request (PermissionsActivity). */
@RunWith(RobolectricTestRunner.class)
public class DialMyAppSettingsTest {

    private AppCompatActivity activity;
    private Delegate delegate;

    /** As the app's delegate does: answers the checks, shows each dialog, counts the ends. */
    private static class Delegate implements DialMyAppSettingsDelegate {
        boolean drawOverApps;
        boolean autoStart;
        boolean displayBackground;
        final List<AlertDialog> shown = new ArrayList<>();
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
            alertDialog.show();
        }

        @Override
        public void settingsFinished() {
            finished++;
        }
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        delegate = new Delegate();
    }

    private void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void theFirstWizardOfTheProcessAsksForWhatIsOffOpensItsSettingsAndFinishes() {
        delegate.autoStart = true;

        DialMyAppSettingsFactory.createSettingsForUser(activity, delegate).startSetup();

        assertEquals(1, delegate.shown.size());
        AlertDialog drawOverApps = delegate.shown.get(0);
        assertEquals(activity.getString(R.string.dialmyapp_draw_over_apps_message), message(drawOverApps));
        assertEquals(0, delegate.finished);

        click(drawOverApps, AlertDialog.BUTTON_POSITIVE);

        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
        // auto start is on, and this phone isn't a Xiaomi: nothing more to ask
        assertEquals(1, delegate.shown.size());
        assertEquals(1, delegate.finished);

        // later in the same process the wizard finishes at once
        delegate.drawOverApps = false;
        DialMyAppSettingsFactory.createSettingsForUser(activity, delegate).startSetup();
        assertEquals(1, delegate.shown.size());
        assertEquals(2, delegate.finished);
    }

    @Test
    public void laterGoesOnWithoutOpeningTheSettings() {
        DialMyAppSettings autoStart = new AutoStartPermissionsSettings(activity, delegate);
        autoStart.setNext(new DialMyAppSettingsChain(delegate));

        autoStart.startSetup();
        click(delegate.shown.get(0), AlertDialog.BUTTON_NEGATIVE);

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(1, delegate.finished);
    }

    @Test
    public void onAXiaomiTheBackgroundWindowsAreAskedForAndElsewhereSkipped() {
        new DisplayWindowsBackgroundPermissionsSettings(activity, delegate).startSetup();
        assertTrue(delegate.shown.isEmpty());
        assertEquals(1, delegate.finished);

        ShadowBuild.setManufacturer("Xiaomi");
        new DisplayWindowsBackgroundPermissionsSettings(activity, delegate).startSetup();
        assertEquals(1, delegate.shown.size());
        assertEquals(1, delegate.finished);

        click(delegate.shown.get(0), AlertDialog.BUTTON_POSITIVE);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.miui.permcenter.permissions.PermissionsEditorActivity", settings.getComponent().getClassName());
        assertEquals(activity.getPackageName(), settings.getStringExtra("extra_pkgname"));
        assertEquals(2, delegate.finished);
    }
}
