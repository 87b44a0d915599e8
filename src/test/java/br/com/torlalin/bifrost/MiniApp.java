package br.com.torlalin.bifrost;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.injectors.AppScreenRoutesInjection;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The React Native mini-app that the app under test has just launched, as its JavaScript sees it:
 * the component, its initial properties and the native modules it calls.
 */
public final class MiniApp {

    public final BifrostActivity activity;
    public final ReactRootView rootView;

    private MiniApp(BifrostActivity activity) {
        this.activity = activity;
        this.rootView = (ReactRootView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * What the app's start-up sets that the modules of the mini-apps use (the application's
     * holders, the screen routes), on a device with an id.
     */
    public static void onDevice() {
        StandInBackEnd.loadFlags();
        AppScreenRoutesInjection.INJECT.execute();
    }

    /** Takes the next activity started from launcher and runs it. */
    public static MiniApp launchedFrom(Activity launcher) {
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(BifrostActivity.class.getName(), intent.getComponent().getClassName());
        return new MiniApp(Robolectric.buildActivity(BifrostActivity.class, intent).setup().get());
    }

    public String component() {
        return rootView.getJSModuleName();
    }

    public Bundle props() {
        return rootView.getAppProperties();
    }

    /** The last analytics event the app logged. */
    public static FirebaseAnalytics.Event lastEvent() {
        List<FirebaseAnalytics.Event> events = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).getLoggedEvents();
        return events.get(events.size() - 1);
    }

    /** Calls module.method(args) as the mini-app's JavaScript does. */
    public Object call(String module, String method, Object... args) {
        ReactInstanceManager host = activity.getReactInstanceManager();
        return host.callNativeMethod(module, method, args);
    }
}
