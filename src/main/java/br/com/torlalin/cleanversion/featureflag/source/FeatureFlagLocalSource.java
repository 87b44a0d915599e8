/*
 * Keeps feature flags on the device as one string under a single shared-preferences key,
 * converting through FeatureFlag.parseString and FeatureFlag.toString. Every method first checks
 * the application context: with none, reads answer with the fixed fallback set or false, and
 * writes do nothing. The fallback set is also returned when nothing has been stored, or when
 * clearStoredFlags has left an empty string.
 */
package br.com.torlalin.cleanversion.featureflag.source;

import android.content.Context;
import android.util.Log;

import br.com.torlalin.cleanversion.featureflag.source.model.FeatureFlag;
import br.com.torlalin.cleanversion.util.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * This class is supposed to deal only with local sources (Shared Preferences)
 */
public class FeatureFlagLocalSource implements FeatureFlagStorage {

    private final String TAG = "FeatureFlagLocalSource";
    private Context applicationContext;
    /**
     * Single key that holds the whole serialized flag set; storeFlags overwrites it and
     * clearStoredFlags empties it.
     */
    private static final String PREFERENCES_KEY_NAME = "featureFlags";

    @Override
    public boolean getStoredFlag(String flagName) {

        if (applicationContext == null) {
            Log.i(TAG, "getStoredFlag: Context is null, returning false to flag: " + flagName );
            return false;
        }

        final FeatureFlag storedFlags = getStoredFlags();
        final Map<String, Boolean> features = storedFlags.getFeatures();

        Boolean flagValue = false;

        // A name that is not in the stored map stays false; a name that is present returns its
        // stored value.
        if (features.containsKey(flagName)) {
            flagValue = features.get(flagName);
        }

        return flagValue;
    }

    @Override
    public FeatureFlag getStoredFlags() {

        if (applicationContext == null) {
            Log.i(TAG, "storeFlags: Context is null, returning fallback flags" );
            return getFallbackFlags();
        }

        String storedFeatureToggleJson = SharedPreferencesUtils.get(applicationContext).getString(PREFERENCES_KEY_NAME, null);

        // clearStoredFlags writes an empty string, so an empty value is treated the same as
        // nothing stored.
        if (storedFeatureToggleJson == null || storedFeatureToggleJson.isEmpty()) {
            Log.i(TAG, "storeFlags: Context is null, returning fallback flags" );
            return getFallbackFlags();
        }

        return FeatureFlag.parseString(storedFeatureToggleJson);
    }

    @Override
    public void storeFlags(FeatureFlag flags) {

        if (applicationContext == null) {
            Log.i(TAG, "storeFlags: Context should not be null" );
            return;
        }

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following getStoredFlags sees the new string.
        SharedPreferencesUtils.getEditor(applicationContext)
                .putString(PREFERENCES_KEY_NAME, flags.toString())
                .apply();
    }

    @Override
    public void clearStoredFlags() {

        if (applicationContext == null) {
            Log.i(TAG, "storeFlags: Context should not be null" );
            return;
        }

        SharedPreferencesUtils.getEditor(applicationContext).clear();
        // Overwrites the key with an empty string, which getStoredFlags reads as nothing stored
        // and answers with the fallback set.
        SharedPreferencesUtils.getEditor(applicationContext).putString(PREFERENCES_KEY_NAME, "").apply();
    }

    @Override
    public FeatureFlag getFallbackFlags() {

        // Fixed set in which every listed flag is off. It is used when there is no context, when
        // nothing is stored, and by the repository when its remote request fails.
        Map<String, Boolean> flags = new HashMap<>();
        flags.put("login.pedaju", false);
        flags.put("video.campaign", false);
        flags.put("changeplan.extra", false);
        flags.put("directdebit.new", false);
        flags.put("trustfulreactivation.new", false);
        flags.put("myprotocols.new", false);

        return new FeatureFlag(flags);
    }

    public FeatureFlagLocalSource(Context applicationContext) {
        this.applicationContext = applicationContext;
    }
}
