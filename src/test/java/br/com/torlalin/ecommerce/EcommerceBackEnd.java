package br.com.torlalin.ecommerce;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.provider.Settings;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.robolectric.RuntimeEnvironment;

import backend.BackEnd;
import br.com.torlalin.analytics.AnalyticsProviderKt;
import br.com.torlalin.cleanversion.CleanVersionApplicationConfig;
import br.com.torlalin.cleanversion.analytics.GAProxy;
import br.com.torlalin.cleanversion.http.BackEndUrlInterceptor;

/**
 * The stand-in back end for the e-commerce tests: started on a free port with the app's
 * "backend.url" setting pointing at it, and a line logged in there.
 */
public final class EcommerceBackEnd {

    public static final String MSISDN = "11987654321";

    /** Screens sent through the application's analytics while the application has none of its own. */
    public static final List<String> SCREENS = new ArrayList<>();

    static {
        // Retrofit hands its answers to the main thread, as on a device, only where the VM is
        // Dalvik; it decides once, when it is first used in the sandbox.
        System.setProperty("java.vm.name", "Dalvik");
    }

    private EcommerceBackEnd() {
    }

    /** Starts the back end and returns the token of the logged-in line. */
    public static String start() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // Unless the application of this test has set them itself (statics outlive a test).
        if (CleanVersionApplicationConfig.getApplicationContext() != app) {
            // A device has an id; Robolectric's has none until one is set.
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
            AnalyticsProviderKt.setApplicationContext(app);
            CleanVersionApplicationConfig.init(app, new GAProxy() {
                @Override
                public void sendScreen(String screenName) {
                    SCREENS.add(screenName);
                }

                @Override
                public void track(String category, String event, String label) {
                }
            });
        }
        SCREENS.clear();
        String base = "http://127.0.0.1:" + BackEnd.start(0);
        System.setProperty(BackEndUrlInterceptor.BACKEND_URL_PROPERTY, base + "/");

        post(base + "/access/v1/code", "msisdn=" + MSISDN + "&useSMS=false");
        String login = post(base + "/login/v1/login", "code=" + BackEnd.lastCode(MSISDN) + "&msisdn=" + MSISDN);
        return JsonParser.parseString(login).getAsJsonObject().get("userToken").getAsString();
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
}
