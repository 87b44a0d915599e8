package br.com.torlalin.cleanversion.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.home.HomeActivity;
import br.com.torlalin.cleanversion.http.BackEndUrlInterceptor;
import br.com.torlalin.cleanversion.login.v2.login.NewLoginActivity;
import br.com.torlalin.cleanversion.login.v2.login.manuallogin.ManualLoginCodeFragment;
import br.com.torlalin.cleanversion.login.v2.login.manuallogin.ManualLoginPhoneFragment;
import br.com.torlalin.cleanversion.login.v2.login.offboarding.OffboardActivity;
import br.com.torlalin.cleanversion.login.v2.login.permission.UnauthorizedUserFragment;
import br.com.torlalin.cleanversion.login.v2.login.startnow.StartNowFragment;
import br.com.torlalin.cleanversion.util.AccessTokenConfig;
import br.com.torlalin.cleanversion.views.textFields.DefaultTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.BackEnd;

/**
 * The login jobs driven from the launcher against the stand-in back end.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {

    private static final String LINE = "11987654321";

    private ActivityController<NewLoginActivity> controller;

    @Before
    public void setUp() {
        // Retrofit hands its callbacks to the main thread on Android's VM (its Platform checks the
        // VM name), as on a device.
        System.setProperty("java.vm.name", "Dalvik");
        // a fresh process: no session token kept in memory from an earlier test
        AccessTokenConfig.clear();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "4f2a9c1e7b3d5a60");
        System.setProperty(BackEndUrlInterceptor.BACKEND_URL_PROPERTY, "http://127.0.0.1:" + BackEnd.start(0) + "/");
    }

    @After
    public void tearDown() {
        BackEnd.stop();
        System.clearProperty(BackEndUrlInterceptor.BACKEND_URL_PROPERTY);
    }

    /** Opens the launcher with its window shown, as the system does, so the splash animation runs. */
    private void launch() {
        controller = Robolectric.buildActivity(NewLoginActivity.class).setup();
        controller.get().getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
    }

    private Fragment current() {
        return controller.get().getSupportFragmentManager().findFragmentById(R.id.contentFrame);
    }

    private void waitUntil(String what, BooleanSupplier condition) {
        for (int i = 0; i < 300; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what + "; at " + current());
    }

    private Intent waitForStarted(Class<?> activity) {
        Intent[] found = new Intent[1];
        waitUntil(activity.getSimpleName(), () -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(activity.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private void typePhone(String phone) {
        waitUntil("start now", () -> current() instanceof StartNowFragment);
        current().getView().findViewById(R.id.btn_start_now).performClick();
        waitUntil("phone entry", () -> current() instanceof ManualLoginPhoneFragment);
        ((DefaultTextField) current().getView().findViewById(R.id.phoneTextField)).setText(phone);
    }

    private void waitForCodeScreen() {
        waitUntil("code entry", () -> current() instanceof ManualLoginCodeFragment);
    }

    private void typeCode(String code) {
        ((DefaultTextField) current().getView().findViewById(R.id.codeTextField)).setText(code);
    }

    @Test
    public void newUserLogsInWithTheCodeTheServerSentAndLandsOnHome() {
        launch();
        typePhone(LINE);
        waitForCodeScreen();
        typeCode(BackEnd.lastCode(LINE));
        assertNotNull(waitForStarted(HomeActivity.class));
    }

    @Test
    public void loggedUserIsLoggedInAgainOnLaunch() {
        launch();
        typePhone(LINE);
        waitForCodeScreen();
        typeCode(BackEnd.lastCode(LINE));
        waitForStarted(HomeActivity.class);

        launch();
        assertNotNull(waitForStarted(HomeActivity.class));
    }

    @Test
    public void wrongCodeShowsTheFieldError() {
        launch();
        typePhone(LINE);
        waitForCodeScreen();
        String sent = BackEnd.lastCode(LINE);
        typeCode(sent.equals("000000") ? "111111" : "000000");
        waitUntil("field error", () -> current() instanceof ManualLoginCodeFragment
                && current().getView().findViewById(R.id.phoneTextFieldTextView).getVisibility() == View.VISIBLE);
    }

    @Test
    public void unknownNumberGetsTheUnauthorizedScreen() {
        launch();
        typePhone("11900000000");
        waitUntil("unauthorized", () -> current() instanceof UnauthorizedUserFragment);
    }

    @Test
    public void migratedLineGetsTheOffboardingScreen() {
        launch();
        typePhone("11912345678");
        Intent offboard = waitForStarted(OffboardActivity.class);
        OffboardActivity screen = Robolectric.buildActivity(OffboardActivity.class, offboard).setup().get();
        assertEquals(screen.getString(R.string.offboard_title_pf),
                ((android.widget.TextView) screen.findViewById(R.id.text_title)).getText().toString());
        assertTrue(current() instanceof StartNowFragment);
    }
}
