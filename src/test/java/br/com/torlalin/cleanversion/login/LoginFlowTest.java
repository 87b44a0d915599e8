/*
 * Drives the login flows of NewLoginActivity end to end under Robolectric against the
 * StandInBackEnd: each test launches the activity, moves through its fragments by tapping views
 * and typing into text fields, and checks which fragment shows or which activity or intent is
 * started. Back-end behaviour is chosen per test through BackEnd.put keys, and the code sent to a
 * line is read with BackEnd.lastCode. Because the flows rely on background work and timed
 * countdowns, the helpers poll with waitUntil and advance the main looper's clock. tearDown stops
 * the activity, Glide, the back end and the URL property so none of them reach the next test.
 */
package br.com.torlalin.cleanversion.login;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import br.com.torlalin.cleanversion.base.WebViewActivity;
import br.com.torlalin.cleanversion.base.webview.NextelWebViewActivity;
import br.com.torlalin.cleanversion.login.v2.login.happy.HappyFragment;
import br.com.torlalin.cleanversion.login.v2.login.help.HelpFragment;
import br.com.torlalin.cleanversion.login.v2.login.landing.LandingFragment;
import br.com.torlalin.cleanversion.login.v2.login.loading.LoadingFragment;
import br.com.torlalin.cleanversion.login.v2.login.portability.PortabilityFragment;
import br.com.torlalin.cleanversion.login.v2.login.troubleshooting.checkhealth.CheckHealthFragment;
import br.com.torlalin.cleanversion.login.v2.login.ura.UraFragment;
import br.com.torlalin.cleanversion.login.v2.login.ura.UraWaitCodeFragment;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.http.BackEndUrlInterceptor;
import br.com.torlalin.cleanversion.login.v2.login.NewLoginActivity;
import br.com.torlalin.cleanversion.login.v2.login.manuallogin.ManualLoginCodeFragment;
import br.com.torlalin.cleanversion.login.v2.login.manuallogin.ManualLoginPhoneFragment;
import br.com.torlalin.cleanversion.login.v2.login.offboarding.OffboardActivity;
import br.com.torlalin.cleanversion.login.v2.login.permission.UnauthorizedUserFragment;
import br.com.torlalin.cleanversion.login.v2.login.startnow.StartNowFragment;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor;
import br.com.torlalin.cleanversion.util.LogoutHelper;
import br.com.torlalin.cleanversion.views.textFields.DefaultTextField;

import com.bumptech.glide.Glide;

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
import java.util.function.Predicate;

import backend.BackEnd;
import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.dynamicscreens.screens.catastrophicerror.CatastrophicErrorModeActivity;
import br.com.torlalin.bifrost.MiniApp;

/**
 * The login flows driven from the launcher against the stand-in back end.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {

    /**
     * The seeded line, whose login succeeds unless a test changes back-end state for it.
     */
    private static final String LINE = "11987654321";
    /**
     * Held as a string so tests can match the home screen by class name without referencing its
     * class.
     */
    private static final String HOME = "br.com.torlalin.cleanversion.home.HomeActivity";

    /**
     * Kept so tearDown can pause, stop and destroy the launcher; a second launch() replaces it,
     * and only the latest one is torn down.
     */
    private ActivityController<NewLoginActivity> controller;

    /**
     * The flag reference is static and is cleared first, so a flag object left by an earlier test
     * cannot steer this one's flows.
     */
    @Before
    public void setUp() {
        FeatureFlagInteractor.setReference(null);
        StandInBackEnd.start();
        StandInBackEnd.onDevice();
    }

    @After
    public void tearDown() {
        // Glide is process-wide: a splash GIF left running by a screen that moved on is not
        // handed to the next test's splash
        Glide.tearDown();
        // Null when a test failed before it launched anything.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        BackEnd.stop();
        // Removes the back-end URL system property, which is process-wide like Glide, so it does
        // not carry over into the next test.
        System.clearProperty(BackEndUrlInterceptor.BACKEND_URL_PROPERTY);
    }

    /** Opens the launcher with its window shown, as the system does, so the splash animation runs. */
    private void launch() {
        controller = Robolectric.buildActivity(NewLoginActivity.class).setup();
        controller.get().getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
    }

    private Fragment current() {
        // Null before any fragment is added; every wait condition below is checked against
        // whatever this returns.
        return controller.get().getSupportFragmentManager().findFragmentById(R.id.contentFrame);
    }

    /**
     * Polls up to 300 times. Each round advances the main looper by 100 ms of virtual time, then
     * sleeps 20 ms of real time so background threads can post their results. That bounds a wait
     * at 30 s of looper time and about 6 s of sleep. A failure reports the label and the fragment
     * on screen.
     */
    private void waitUntil(String what, BooleanSupplier condition) {
        for (int i = 0; i < 300; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Rethrown as an assertion failure because waitUntil declares no checked
                // exceptions, and an interrupt should fail the test.
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what + "; at " + current());
    }

    private Intent waitForStarted(Class<?> activity) {
        return waitForStarted(activity.getName());
    }

    private Intent waitForStarted(String activity) {
        // Requires a component before comparing its class name, so implicit intents such as URL
        // views are skipped instead of throwing.
        return waitForStarted(activity, i -> i.getComponent() != null && i.getComponent().getClassName().equals(activity));
    }

    /**
     * Each poll drains every started intent and keeps the last one that matches. Intents that
     * don't match are consumed and lost, so two waits in a row never see the same start.
     */
    private Intent waitForStarted(String what, Predicate<Intent> which) {
        // A one-element array lets the lambda hand back its result, because captured locals must
        // be effectively final.
        Intent[] found = new Intent[1];
        waitUntil(what, () -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (which.test(next)) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private void tap(int id) {
        // If the current fragment has no view or lacks the id, this fails with a
        // NullPointerException, so callers first wait for the right screen.
        current().getView().findViewById(id).performClick();
    }

    /** Lets the screen's countdowns run for that long. */
    private void letTimePass(int seconds) {
        // Advances virtual time in one-second steps, letting the tasks due in each second run
        // before the next step.
        for (int i = 0; i < seconds; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }

    /** The launcher, the seeded line's number and the code the stand-in made for it, as a user types them. */
    private void launchAndLogIn() {
        launch();
        typePhone(LINE);
        waitForCodeScreen();
        // The code screen is awaited before lastCode is read, so the value typed is the one issued
        // after this number was submitted.
        typeCode(BackEnd.lastCode(LINE));
    }

    private void typePhone(String phone) {
        waitUntil("start now", () -> current() instanceof StartNowFragment);
        tap(R.id.btn_start_now);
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
        launchAndLogIn();
        assertNotNull(waitForStarted(HOME));
    }

    @Test
    public void loggedUserIsLoggedInAgainOnLaunch() {
        launchAndLogIn();
        // The second launch runs with the session the first login stored, so reaching home without
        // typing anything shows that the session is reused.
        waitForStarted(HOME);

        launch();
        assertNotNull(waitForStarted(HOME));
    }

    @Test
    public void wrongCodeShowsTheFieldError() {
        launch();
        typePhone(LINE);
        waitForCodeScreen();
        String sent = BackEnd.lastCode(LINE);
        // Picks whichever of two fixed codes differs from the one sent, so the typed code is
        // always wrong; if the line got "000000", then "111111" is typed.
        typeCode(sent.equals("000000") ? "111111" : "000000");
        // The error counts as shown only while the code screen is still current and its field's
        // text view is visible.
        waitUntil("field error", () -> current() instanceof ManualLoginCodeFragment
                && current().getView().findViewById(R.id.phoneTextFieldTextView).getVisibility() == View.VISIBLE);
    }

    @Test
    public void unknownNumberGetsTheUnauthorizedScreen() {
        launch();
        // A number the back end does not recognize; the unauthorized screen's button must then
        // start a view of the store URL.
        typePhone("11900000000");
        waitUntil("unauthorized", () -> current() instanceof UnauthorizedUserFragment);
        tap(R.id.button);
        waitForStarted("service store", i -> "https://servicestore.example/".equals(i.getDataString()));
    }

    @Test
    public void migratedLineGetsTheOffboardingScreen() {
        launch();
        typePhone("11912345678");
        // An activity is started here, not a fragment, so the offboarding screen is built from
        // that intent to check the title it shows for this status.
        Intent offboard = waitForStarted(OffboardActivity.class);
        OffboardActivity screen = Robolectric.buildActivity(OffboardActivity.class, offboard).setup().get();
        assertEquals(screen.getString(R.string.offboard_title_pf),
                ((android.widget.TextView) screen.findViewById(R.id.text_title)).getText().toString());
        // Meanwhile the launcher itself stays on the start screen.
        assertTrue(current() instanceof StartNowFragment);
    }

    @Test
    public void lineMigratedSinceItsLastLoginGetsTheOffboardingScreenOnLaunch() {
        launchAndLogIn();
        waitForStarted(HOME);

        // The line is marked as migrated after the first login, so the second launch, which has a
        // saved session, must route to offboarding and pass the status in the OFFBOARD_STATUS_KEY
        // extra.
        BackEnd.put("migration." + LINE, "MIGRATED_PJ");
        launch();
        assertEquals("MIGRATED_PJ", waitForStarted(OffboardActivity.class).getSerializableExtra("OFFBOARD_STATUS_KEY").toString());
    }

    @Test
    public void outdatedAppMustBeUpdatedToGoOn() {
        // A minimum version above the app's must bring up the update dialog, and its negative
        // button must finish the launcher.
        BackEnd.put("forceUpdate.minVersion", "999.0.0");
        launch();
        waitUntil("update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idles the looper so anything the click posts runs before the finishing check.
        ShadowLooper.idleMainLooper();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void prepaidLineIsTurnedAwayAfterItsCode() {
        // With a prepaid contract the whole login is typed, and the unauthorized screen must
        // appear only after the code.
        BackEnd.put("line.contractType", "PRE_PAID");
        launchAndLogIn();
        waitUntil("unauthorized", () -> current() instanceof UnauthorizedUserFragment);
    }

    @Test
    public void codeFromTheSmsTheUserLetThroughLogsIn() {
        launch();
        typePhone(LINE);
        waitForCodeScreen();
        // Mimics the SMS retriever: a SMS_RETRIEVED broadcast carrying a success status and a
        // consent intent, sent with the retriever's permission, must make the activity start that
        // consent intent for a result. Answering RESULT_OK with an SMS text that holds the code
        // must then log in.
        Intent consent = new Intent("com.google.android.gms.auth.api.phone.ACTION_USER_CONSENT");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, consent), SmsRetriever.SEND_PERMISSION);
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult sheet = shadowOf(controller.get()).getNextStartedActivityForResult();
        assertEquals(consent.getAction(), sheet.intent.getAction());
        // The message puts the code inside a sentence, so the activity has to extract the code
        // from the text.
        shadowOf(controller.get()).receiveResult(sheet.intent, Activity.RESULT_OK, new Intent()
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Seu código de acesso é " + BackEnd.lastCode(LINE)));
        assertNotNull(waitForStarted(HOME));
    }

    @Test
    public void withoutTheSmsTheCodeComesByVoiceCall() {
        launch();
        typePhone(LINE);
        waitForCodeScreen();
        String first = BackEnd.lastCode(LINE);
        // After 31 s a second SMS code is expected; 45 more seconds, 76 in all, lead to the
        // voice-call screen. reachTheLanding waits the same 76 s in one go.
        letTimePass(31);
        waitUntil("a second code by SMS", () -> !first.equals(BackEnd.lastCode(LINE)));
        letTimePass(45);
        waitUntil("voice call screen", () -> current() instanceof UraFragment);
        tap(R.id.button);
        waitUntil("call placed", () -> current() instanceof UraWaitCodeFragment);
        ((DefaultTextField) current().getView().findViewById(R.id.phoneTextField)).setText(BackEnd.lastCode(LINE));
        assertNotNull(waitForStarted(HOME));
    }

    /** A code that comes neither by SMS nor by the call: the wait screen's link leads back to the landing. */
    private void reachTheLanding() {
        launch();
        typePhone(LINE);
        waitForCodeScreen();
        letTimePass(76);
        waitUntil("voice call screen", () -> current() instanceof UraFragment);
        tap(R.id.button);
        waitUntil("call placed", () -> current() instanceof UraWaitCodeFragment);
        // With no code typed, 61 s on the call-wait screen must reveal its back link.
        letTimePass(61);
        waitUntil("back link", () -> current().getView().findViewById(R.id.clickableTextView).getVisibility() == View.VISIBLE);
        tap(R.id.clickableTextView);
        waitUntil("landing", () -> current() instanceof LandingFragment);
    }

    @Test
    public void noCallCodeLeadsBackToTheLandingAndAnotherNumber() {
        reachTheLanding();
        // On the landing, the same link id leads back to phone entry; the next test reaches it
        // through the landing's button instead.
        tap(R.id.clickableTextView);
        waitUntil("phone entry", () -> current() instanceof ManualLoginPhoneFragment);
    }

    @Test
    public void theLandingsStartButtonLeadsToThePhoneEntry() {
        reachTheLanding();
        tap(R.id.button);
        waitUntil("phone entry", () -> current() instanceof ManualLoginPhoneFragment);
    }

    @Test
    public void helpAfterTheCallSendsAnEmail() {
        // Turns on the back-end flag this help path needs, then logs in once and logs out without
        // a redirect, so the second launch starts again at phone entry.
        BackEnd.put("flags.login.pedaju", true);
        launchAndLogIn();
        waitForStarted(HOME);
        LogoutHelper.logoutWithoutRedirectToLaunch(RuntimeEnvironment.getApplication());

        launch();
        typePhone(LINE);
        waitForCodeScreen();
        letTimePass(76);
        waitUntil("voice call screen", () -> current() instanceof UraFragment);
        tap(R.id.button);
        waitUntil("call placed", () -> current() instanceof UraWaitCodeFragment);
        letTimePass(61);
        waitUntil("help button", () -> current().getView().findViewById(R.id.button) != null);
        tap(R.id.button);
        waitUntil("help", () -> current() instanceof HelpFragment);
        tap(R.id.button);
        // The help screen's button must start a SENDTO intent whose recipient list is exactly the
        // one support address.
        Intent mail = waitForStarted("e-mail", i -> Intent.ACTION_SENDTO.equals(i.getAction()));
        assertArrayEquals(new String[]{"suporte@help.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void happyLineIsSentToTheHappyApp() {
        launch();
        // Each of these fixed numbers selects a different back-end outcome; this one leads to the
        // happy screen, whose button must open a URL ending in that app's id parameter.
        typePhone("11945678901");
        waitUntil("happy", () -> current() instanceof HappyFragment);
        tap(R.id.button);
        waitForStarted("happy app", i -> i.getDataString() != null && i.getDataString().endsWith("id=br.com.torlalin.happy"));
    }

    @Test
    public void lineInPortabilityIsShownThePortabilityPage() {
        launch();
        typePhone("11934567890");
        waitUntil("portability", () -> current() instanceof PortabilityFragment);
        tap(R.id.button);
        // The WebViewActivity is built from the started intent to check its action bar title and
        // that its web view loaded the portability page.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, waitForStarted(WebViewActivity.class)).setup().get();
        assertEquals(page.getString(R.string.portability), page.getSupportActionBar().getTitle());
        assertEquals("http://www.carrier.example/portability", shadowOf((WebView) page.findViewById(R.id.webview_content)).getLastLoadedUrl());
    }

    @Test
    public void serviceDownIsRetriedUntilItIsBack() {
        launch();
        typePhone(LINE);
        waitForCodeScreen();
        // The health endpoint is marked down before a wrong code is typed, so the failure leads to
        // CheckHealthFragment. Once health is back, 6 s of countdown let the flow retry and move
        // on to the loading or start screen.
        BackEnd.put("health./health", false);
        typeCode("000000".equals(BackEnd.lastCode(LINE)) ? "111111" : "000000");
        waitUntil("service problem", () -> current() instanceof CheckHealthFragment);
        BackEnd.put("health./health", true);
        letTimePass(6);
        waitUntil("back to the start", () -> current() instanceof LoadingFragment || current() instanceof StartNowFragment);
    }

    @Test
    public void termsOfUseOpenFromTheStart() {
        launch();
        waitUntil("start now", () -> current() instanceof StartNowFragment);
        TextView terms = current().getView().findViewById(R.id.txt_terms);
        // The terms text carries clickable spans; clicking the first one directly must start the
        // web view activity for the terms.
        ClickableSpan[] link = ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class);
        link[0].onClick(terms);
        waitForStarted(NextelWebViewActivity.class);
    }

    @Test
    public void firstLoginOpensTheWelcomeOverHome() {
        // With this flag on, finishing the login must launch the welcome mini app from the
        // launcher and start home, so the mini app opens over home.
        BackEnd.put("flags.welcome.reactnative", true);
        launchAndLogIn();
        waitUntil("login done", () -> controller.get().isFinishing());
        assertEquals("Gjallarhorn", MiniApp.launchedFrom(controller.get()).component());
        assertEquals(HOME, shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unansweredLgpdIsAskedOverHomeAfterLogin() {
        // The same check as the welcome flow, but triggered by unanswered consent, which must
        // launch the consent mini app instead.
        BackEnd.put("lgpd.answered", false);
        launchAndLogIn();
        waitUntil("login done", () -> controller.get().isFinishing());
        assertEquals("Tyr", MiniApp.launchedFrom(controller.get()).component());
        assertEquals(HOME, shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void maintenanceSetRemotelyReplacesTheLogin() {
        // A remote dynamic-screens config with the catastrophic error mode enabled must make the
        // launcher start CatastrophicErrorModeActivity and finish.
        BackEnd.put("remoteConfig.dynamic_screens", "[{\"priority\":1,\"name\":\"error_mode_catastrophic\",\"enabled\":true}]");
        launch();
        waitForStarted(CatastrophicErrorModeActivity.class);
        assertTrue(controller.get().isFinishing());
    }
}
