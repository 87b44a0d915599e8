/*
 * Checks how DynamicScreenInteractor turns a JSON list read from remote config into a screen to
 * show. The remoteConfig helper answers only DYNAMIC_SCREENS_KEY, with the empty string for any
 * other key, and calls back at once. check captures the provider passed to onDynamicScreenFlow, or
 * null when onDefaultFlow is chosen. Providers are then executed against the application to see
 * which activity they start. The last two tests use the app's own remote config defaults and the
 * buttons of the normal error screen.
 */
package br.com.torlalin.cleanversion.dynamicscreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;

import org.jetbrains.annotations.NotNull;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.dynamicscreens.providers.DynamicScreenProvider;
import br.com.torlalin.cleanversion.dynamicscreens.screens.catastrophicerror.CatastrophicErrorModeActivity;
import br.com.torlalin.cleanversion.dynamicscreens.screens.normalerror.NormalErrorModeActivity;
import br.com.torlalin.cleanversion.remoteconfig.RemoteConfigRepository;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@RunWith(RobolectricTestRunner.class)
public class DynamicScreenInteractorTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Remote config answering one value, as Firebase does after its fetch. */
    private static RemoteConfigRepository remoteConfig(String value) {
        return new RemoteConfigRepository() {
            @Override
            public void updateAndcheckRemoteConfig(@NotNull String key, @NotNull Function1<? super String, Unit> onComplete) {
                // Calls back synchronously, so check already holds its answer when
                // checksForDynamicScreen returns.
                onComplete.invoke(checkRemoteConfig(key));
            }

            @NotNull
            @Override
            public String checkRemoteConfig(@NotNull String key) {
                return DynamicScreenInteractor.DYNAMIC_SCREENS_KEY.equals(key) ? value : "";
            }
        };
    }

    private static DynamicScreenProvider check(String value) {
        // The one-element array lets the anonymous callback store the provider; it stays null when
        // the default flow is chosen.
        DynamicScreenProvider[] chosen = new DynamicScreenProvider[1];
        new DynamicScreenInteractor(remoteConfig(value)).checksForDynamicScreen(new DynamicScreenInteractor.DynamicScreenCallback() {
            @Override
            public void onDynamicScreenFlow(@NotNull DynamicScreenProvider provider) {
                chosen[0] = provider;
            }

            @Override
            public void onDefaultFlow() {
            }
        });
        return chosen[0];
    }

    @Test
    public void enabledScreenOfHighestPriorityOpensTheNormalErrorScreen() {
        // Among enabled entries, the highest priority value wins. The priority-2 normal screen
        // beats the enabled priority-0 catastrophic one, and the priority-1 entry is disabled.
        DynamicScreenProvider provider = check("[{\"priority\":1,\"name\":\"error_mode_catastrophic\",\"enabled\":false},"
                + "{\"priority\":2,\"name\":\"error_mode_normal\",\"enabled\":true},"
                + "{\"priority\":0,\"name\":\"error_mode_catastrophic\",\"enabled\":true}]");

        provider.execute(app);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NormalErrorModeActivity.class.getName(), started.getComponent().getClassName());
        // The mask keeps only NEW_TASK and CLEAR_TASK, so the check holds whatever other flags the
        // intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                started.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @Test
    public void catastrophicModeOpensItsScreen() {
        check("[{\"priority\":1,\"name\":\"error_mode_catastrophic\",\"enabled\":true}]").execute(app);

        assertEquals(CatastrophicErrorModeActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noEnabledKnownScreenOrBadValueKeepsTheNormalFlow() {
        // An empty list, an enabled entry with an unknown name, and text that is not JSON all fall
        // back to the default flow, leaving the provider null.
        assertNull(check("[]"));
        assertNull(check("[{\"priority\":3,\"name\":\"unknown_mode\",\"enabled\":true}]"));
        assertNull(check("not json"));
    }

    @Test
    public void bundledRemoteConfigDefaultsKeepTheNormalFlow() {
        boolean[] defaultFlow = new boolean[1];
        // The no-argument constructor uses the app's own remote config, and idling the main looper
        // runs any posted work so that the callback has fired before the assertion.
        new DynamicScreenInteractor().checksForDynamicScreen(new DynamicScreenInteractor.DynamicScreenCallback() {
            @Override
            public void onDynamicScreenFlow(@NotNull DynamicScreenProvider provider) {
            }

            @Override
            public void onDefaultFlow() {
                defaultFlow[0] = true;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(defaultFlow[0]);
        // The bundled default for the key is an empty list, which explains why the default flow
        // was taken above.
        assertEquals("[]", RemoteConfigRepository.Companion.create().checkRemoteConfig(DynamicScreenInteractor.DYNAMIC_SCREENS_KEY));
    }

    @Test
    public void normalErrorScreenOpensTheSiteAndTheWhatsAppChat() {
        NormalErrorModeActivity activity = Robolectric.buildActivity(NormalErrorModeActivity.class).setup().get();

        activity.<Button>findViewById(R.id.button_site).performClick();
        // The site button puts its URL directly into the started intent's data.
        assertEquals(Uri.parse("https://service-store.example/"), shadowOf(activity).getNextStartedActivity().getData());

        activity.<Button>findViewById(R.id.button_whatsapp).performClick();
        Uri chat = shadowOf(activity).getNextStartedActivity().getData();
        assertEquals("api.whatsapp.com", chat.getHost());
        // The chat link carries its greeting in the text query parameter.
        assertEquals("Olá!", chat.getQueryParameter("text"));
    }
}
