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

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;

import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.troubleshooting.helpers.ServicesHelper;
import br.com.torlalin.troubleshooting.injectors.InjectIfUserIsLogged;

/**
 * What the app does at start-up for the troubleshooting module (its context and whitelist, the
 * feature flags that the app's answers to the module read), on a whitelisted device, with the
 * app's hosts pointed at the stand-in back end.
 */
public final class TroubleshootingApp {

    private TroubleshootingApp() {
    }

    public static Application start() {
        Application app = RuntimeEnvironment.getApplication();
        StandInBackEnd.start();
        StandInBackEnd.onDevice();
        ShadowBuild.setManufacturer("motorola");
        // the app's own answers to the module (SelfHealingInteractor, which the Application
        // installs) read the back end's flags
        StandInBackEnd.loadFlags();
        return app;
    }

    public static void stop() {
        ServicesHelper.cancelTask();
        StandInBackEnd.stop();
    }

    /** The line logs in at the back end, as the login screen does; returns its token. */
    public static String login() throws InterruptedException {
        String token = StandInBackEnd.logIn().getUserToken();
        InjectIfUserIsLogged.init().setIsLogged(true);
        return token;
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

    /** A screen of the app, which some of the module's entries start from. */
    public static Activity anyScreen() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }
}
