// Stand-in for the DialMyApp SDK's CompanyProfileManager (SDK present only in part): the company profiles
// on the device (files under dma_profiles/, seeded from the configuration's predefined JSON), fetched
// from the server's /profile when asked, and the company phone a number belongs to.
package org.fenberex.dialmyapp.company;

import android.content.Context;

import org.fenberex.dialmyapp.app.AppAware;
import org.fenberex.dialmyapp.app.BaseApplication;
import org.fenberex.dialmyapp.rest.CommonHttpRequest;
import org.fenberex.dialmyapp.rest.JsonResponseParser;
import org.fenberex.dialmyapp.rest.RESTClient;
import org.fenberex.dialmyapp.sync.ContactSyncUtil;
import org.fenberex.dialmyapp.util.ITypedCallback;
import org.fenberex.dialmyapp.util.StreamUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CompanyProfileManager extends AppAware<BaseApplication> {
    private static final String FIRST_LAUNCH = "DMA_FIRST_LAUNCH";
    /** Trailing digits two numbers must share to be the same line (country and area codes aside). */
    private static final int SIGNIFICANT_DIGITS = 8;

    private RESTClient restClient;
    private BloomerManager bloomerManager;
    private final Map<String, CompanyProfile> profiles = new ConcurrentHashMap<>();
    private volatile ContactSyncUtil sync;

    public CompanyProfileManager(Context context) {
        super(context, "CompanyProfileManager");
        File[] files = directory().listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            try {
                CompanyProfile profile = new CompanyProfile(new JSONObject(StreamUtils.getStreamContents(new FileInputStream(files[i]))));
                if (profile.getName() != null) {
                    profiles.put(profile.getName(), profile);
                }
            } catch (IOException | JSONException e) {
                e("Unreadable profile " + files[i].getName(), e);
            }
        }
        String predefined = application.getConfiguration().getPredefinedJsonContent(application);
        if (predefined != null) {
            try {
                JSONArray list = new JSONObject(predefined).optJSONArray("profiles");
                for (int i = 0; list != null && i < list.length(); i++) {
                    CompanyProfile profile = new CompanyProfile(list.getJSONObject(i));
                    if (profile.getName() != null && !profiles.containsKey(profile.getName())) {
                        save(profile);
                    }
                }
            } catch (JSONException e) {
                e("Unreadable predefined profiles", e);
            }
        }
        bloomerManager.notifyUpdated();
    }

    private File directory() {
        File directory = new File(application.getFilesDir(), "dma_profiles");
        directory.mkdirs();
        return directory;
    }

    private File file(String name) {
        return new File(directory(), Integer.toHexString(name.hashCode()) + ".json");
    }

    private void save(CompanyProfile profile) {
        profiles.put(profile.getName(), profile);
        try (OutputStream out = new FileOutputStream(file(profile.getName()))) {
            out.write(profile.getJSON().toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e("Cannot store profile " + profile.getName(), e);
        }
    }

    /** The profile on the device, or null. */
    public CompanyProfile getProfile(String name) {
        return name == null ? null : profiles.get(name);
    }

    /**
     * Hands the profile to the callback on the executor: the one on the device, or with
     * fromServer (or when there is none) the server's, which is then kept; null when neither exists.
     */
    public void getProfile(final String name, final boolean fromServer, final ITypedCallback<CompanyProfile> callback) {
        execute(new Runnable() {
            @Override
            public void run() {
                CompanyProfile profile = getProfile(name);
                if (name != null && (profile == null || fromServer)) {
                    CommonHttpRequest<JSONObject> request = restClient.createRequestWithoutHandler(CommonHttpRequest.Method.GET, "/profile", new JsonResponseParser(), true);
                    request.setParameter("name", name);
                    JSONObject json = request.runSyncTask();
                    if (json != null && name.equals(json.optString("name"))) {
                        profile = new CompanyProfile(json);
                        save(profile);
                        bloomerManager.notifyUpdated();
                        ContactSyncUtil contactSync = sync;
                        if (contactSync != null) {
                            contactSync.syncProfiles(name);
                        }
                    }
                }
                callback.onSucceed(profile);
            }
        });
    }

    /** Hands the company phone the number belongs to (or null) to the callback on the executor. */
    public void getPhone(final String number, final ITypedCallback<CompanyPhone> callback) {
        execute(new Runnable() {
            @Override
            public void run() {
                String digits = digits(number);
                CompanyPhone found = null;
                for (CompanyProfile profile : profiles.values()) {
                    for (CompanyPhone phone : profile.getPhones()) {
                        if (found == null && sameNumber(digits, digits(phone.getPhone()))) {
                            found = phone;
                        }
                    }
                }
                callback.onSucceed(found);
            }
        });
    }

    private static String digits(String number) {
        if (number == null) {
            return "";
        }
        String afterScheme = number.substring(number.lastIndexOf(':') + 1);
        return afterScheme.startsWith("*") || afterScheme.startsWith("#") ? afterScheme : afterScheme.replaceAll("[^0-9]", "");
    }

    private static boolean sameNumber(String a, String b) {
        if (a.isEmpty() || b.isEmpty()) {
            return false;
        }
        if (a.equals(b)) {
            return true;
        }
        String shorter = a.length() < b.length() ? a : b;
        String longer = shorter == a ? b : a;
        return shorter.length() >= SIGNIFICANT_DIGITS && longer.endsWith(shorter);
    }

    public void setSync(ContactSyncUtil sync) {
        this.sync = sync;
    }

    public void removeCompanyFromFS(String name) {
        if (name != null) {
            profiles.remove(name);
            file(name).delete();
        }
    }

    public Collection<CompanyProfile> getCompanies() {
        return new ArrayList<>(profiles.values());
    }

    public boolean isFirstLaunch() {
        return application.getPreferences().getBoolean(FIRST_LAUNCH, true);
    }

    public void setFirstLaunch(boolean firstLaunch) {
        application.getPreferences().putBoolean(FIRST_LAUNCH, firstLaunch);
    }
}
