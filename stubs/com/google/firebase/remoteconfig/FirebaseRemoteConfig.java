// Stand-in for Firebase Remote Config: answers from the values last fetched and activated, else from
// the defaults the app sets (an XML <defaultsMap> resource). A fetch asks the stand-in back end (the
// system property backend.url; without it no server is reached and nothing new is activated), at
// most once in the minimum fetch interval; as the SDK does, the active values are kept on the device.
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseRemoteConfig {

    public static final String DEFAULT_VALUE_FOR_STRING = "";

    private static final String ACTIVE = "frc_active";
    private static final String LAST_FETCH = "last_fetch";
    private static final String VALUE = "value.";
    private static final Executor NETWORK = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "remote-config");
        t.setDaemon(true);
        return t;
    });

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /**
     * Reads the entries (key, value) of the XML resource; getInstance() takes no context, so the
     * resources are the running application's.
     */
    public synchronized void setDefaults(int resourceId) {
        Map<String, String> entries = new HashMap<>();
        try (XmlResourceParser parser = ActivityThread.currentApplication().getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    value = parser.getText();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) {
                        entries.put(key, value == null ? DEFAULT_VALUE_FOR_STRING : value);
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // Unreadable XML throws in this stub; the Firebase SDK logs the parse error and keeps
            // the entries it read before the error.
            throw new IllegalArgumentException("Cannot read the defaults of resource " + resourceId, e);
        }
        defaults.clear();
        defaults.putAll(entries);
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        configSettings = settings;
        return Tasks.forResult(null);
    }

    /** True when fetched values were activated; false when none were fetched (no server, or fetched lately). */
    public synchronized Task<Boolean> fetchAndActivate() {
        String server = System.getProperty("backend.url");
        long now = System.currentTimeMillis();
        if (server == null || now - active().getLong(LAST_FETCH, 0) < configSettings.getMinimumFetchIntervalInSeconds() * 1000) {
            return Tasks.forResult(false);
        }
        return Tasks.call(NETWORK, () -> {
            HttpURLConnection c = (HttpURLConnection) new URL(server + "v1/projects/app/namespaces/firebase:fetch").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write("{}".getBytes(StandardCharsets.UTF_8));
            }
            JsonObject entries;
            try (Reader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                entries = JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("entries");
            }
            SharedPreferences.Editor edit = active().edit().clear().putLong(LAST_FETCH, now);
            for (Map.Entry<String, JsonElement> entry : entries.entrySet()) {
                edit.putString(VALUE + entry.getKey(), entry.getValue().getAsString());
            }
            edit.commit();
            return true;
        });
    }

    public synchronized String getString(String key) {
        String value = active().getString(VALUE + key, defaults.get(key));
        return value == null ? DEFAULT_VALUE_FOR_STRING : value;
    }

    private static SharedPreferences active() {
        return ActivityThread.currentApplication().getSharedPreferences(ACTIVE, Context.MODE_PRIVATE);
    }
}
