package br.com.torlalin.cleanversion.home;


import android.content.Context;
import android.provider.Settings;

import br.com.torlalin.cleanversion.CleanVersionApplicationConfig;
import br.com.torlalin.cleanversion.http.BackEndUrlInterceptor;
import br.com.torlalin.troubleshooting.TroubleshootingContext;

import br.com.torlalin.cleanversion.util.AccessTokenConfig;
import br.com.torlalin.cleanversion.util.SessionUtils;

import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;


import backend.BackEnd;

/**
 * The app's start as the home tests need it: the app context, the stand-in back end and the
 * setting that points the app at it.
 */
public final class HomeTestSupport {

    static {
        // Retrofit hands its answers to the main thread, as on a device, only where the VM is
        // Dalvik; it decides once, when it is first used in the sandbox.
        System.setProperty("java.vm.name", "Dalvik");
    }

    private HomeTestSupport() {
    }

    public static Context start() {
        Context context = RuntimeEnvironment.getApplication();
        CleanVersionApplicationConfig.init(context, CleanVersionApplicationConfig.getAnalytics());
        TroubleshootingContext.init(context);
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "4f2a9c1e7b3d5a60");
        System.setProperty(BackEndUrlInterceptor.BACKEND_URL_PROPERTY, "http://127.0.0.1:" + BackEnd.start(0) + "/");
        return context;
    }

    /** Logs the seeded line in as the login screen does: a fresh access code, then the login. */
    public static void login(Context context) {
        try {
            String msisdn = "11987654321";
            post("access/v1/code", "msisdn=" + msisdn + "&useSMS=false");
            String answer = post("login/v1/login", "code=" + BackEnd.lastCode(msisdn) + "&msisdn=" + msisdn);
            String token = JsonParser.parseString(answer).getAsJsonObject().get("userToken").getAsString();
            AccessTokenConfig.setAccessToken(token);
            SessionUtils.saveAccessToken(token, context);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String post(String path, String form) throws IOException {
        String base = System.getProperty(BackEndUrlInterceptor.BACKEND_URL_PROPERTY);
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }


}
