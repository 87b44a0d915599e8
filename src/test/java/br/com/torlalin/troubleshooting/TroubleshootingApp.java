package br.com.torlalin.troubleshooting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;

import backend.BackEnd;
import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.analytics.AnalyticsProviderKt;
import br.com.torlalin.troubleshooting.activities.interfaces.SelfHealingInterface;
import br.com.torlalin.troubleshooting.helpers.ServicesHelper;
import br.com.torlalin.troubleshooting.injectors.InjectIfUserIsLogged;
import br.com.torlalin.troubleshooting.selfhealing.SelfHealingAnalytics;
import br.com.torlalin.troubleshooting.validation.AirplaneModeValidation;

/**
 * What the app does at start-up for the troubleshooting module (its context and whitelist, the
 * app's feature answers), on a whitelisted device, with the app's
 * hosts pointed at the stand-in back end.
 */
public final class TroubleshootingApp {

    public static final String MSISDN = "11987654321";

    /** The app's feature flags as the module asks for them; all on unless a test turns one off. */
    public static final Features FEATURES = new Features();

    private TroubleshootingApp() {
    }

    public static Application start() {
        Application app = RuntimeEnvironment.getApplication();
        // the module's singletons outlive a test in Robolectric's sandbox: start each test afresh
        clear(TroubleshootingSharedPref.class, "instance");
        clear(SelfHealingInterfaceHandler.class, "instance");
        clear(SelfHealingInterfaceHandler.class, "interfaceHandler");
        clear(SelfHealingAnalytics.class, "instance");
        new AirplaneModeValidation().clearResultList();
        ServicesHelper.cancelTask();
        ServicesHelper.setOnline(false);
        InjectIfUserIsLogged.init().setIsLogged(false);
        FEATURES.reset();

        // a device has an id; Robolectric's has none until one is set
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        AnalyticsProviderKt.setApplicationContext(app);
        ShadowBuild.setManufacturer("motorola");
        TroubleshootingContext.init(app);
        SelfHealingInterfaceHandler.init(FEATURES);
        System.setProperty("backend.url", "http://127.0.0.1:" + BackEnd.start(0) + "/");
        StandInBackEnd.loadFlags();
        return app;
    }

    public static void stop() {
        ServicesHelper.cancelTask();
        BackEnd.stop();
        System.clearProperty("backend.url");
    }

    /** The line logs in at the back end; returns its token. */
    public static String login() throws IOException {
        String base = System.getProperty("backend.url");
        post(base + "access/v1/code", "msisdn=" + MSISDN + "&useSMS=false");
        String login = post(base + "login/v1/login", "code=" + BackEnd.lastCode(MSISDN) + "&msisdn=" + MSISDN);
        InjectIfUserIsLogged.init().setIsLogged(true);
        return JsonParser.parseString(login).getAsJsonObject().get("userToken").getAsString();
    }

    /** No network at all, as with the radio off or no signal; the Wi-Fi is not connected either. */
    public static void offline() {
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        shadowOf(connectivity()).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.DISCONNECTED));
    }

    /** The mobile data switch off: its network is down, and there is no other. */
    public static void mobileDataOff() {
        offline();
        shadowOf(connectivity()).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true,
                NetworkInfo.State.DISCONNECTED));
    }

    public static void airplaneMode(boolean on) {
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Global.AIRPLANE_MODE_ON, on ? 1 : 0);
    }

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** The next screen the app started, which must be of the given class. */
    public static Intent started(Class<?> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started, expected " + screen.getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the screen the app started last, which must be of the given class. */
    public static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, started(screen)).setup().get();
    }

    /** Waits until the app starts the screen, and opens it. */
    public static <T extends Activity> T awaitOpen(Class<T> screen) {
        return Robolectric.buildActivity(screen, awaitStarted(screen)).setup().get();
    }

    /** Runs the main looper, its clock too, until the condition holds, as background work and delays end. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        fail("condition not met in 10 s");
    }

    /** Waits until the app starts a screen, and returns its intent. */
    public static Intent awaitStarted(Class<?> screen) {
        List<Intent> next = new ArrayList<>();
        await(() -> {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) {
                next.add(intent);
            }
            return !next.isEmpty();
        });
        assertEquals(screen.getName(), next.get(0).getComponent().getClassName());
        return next.get(0);
    }

    private static void clear(Class<?> type, String field) {
        try {
            Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String post(String url, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(url, 200, c.getResponseCode());
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }

    /** The app's answers to the module's feature questions. */
    public static final class Features implements SelfHealingInterface {
        public boolean airplaneMode, dataRoaming, mobileNetwork, notification, communicationCard, feedback;
        public final List<String> opened = new ArrayList<>();

        void reset() {
            airplaneMode = dataRoaming = mobileNetwork = notification = communicationCard = feedback = true;
            opened.clear();
        }

        @Override public boolean isAirplaneModeVerificationAvailable() { return airplaneMode; }
        @Override public boolean isDataRoamingVerificationAvailable() { return dataRoaming; }
        @Override public boolean isMobileNetworkVerificationAvailable() { return mobileNetwork; }
        @Override public boolean isSelfHealingNotificationAvailable() { return notification; }
        @Override public boolean isSelfHealingCommunicationCardAvailable() { return communicationCard; }
        @Override public void openCommunicationWebView(Context context) { opened.add("communication"); }
        @Override public void trackKnowMoreButton(Context context) { opened.add("know more tracked"); }
        @Override public boolean isHealingFeedbackAvailable() { return feedback; }
    }

    /** A screen of the app, which some of the module's entries start from. */
    public static Activity home() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }
}
