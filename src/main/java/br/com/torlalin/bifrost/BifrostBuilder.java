package br.com.torlalin.bifrost;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.react.ReactPackage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Launches one React Native mini-app: the JS bundle to load, the component it registers, the
 * packages of its native modules and its initial properties. The packages carry host callbacks
 * that no Intent can hold, so they wait here under a key that the Intent names until
 * BifrostActivity takes them.
 */
public class BifrostBuilder {

    static final String EXTRA_BUNDLE_NAME = "bifrost.bundleName";
    static final String EXTRA_MODULE_NAME = "bifrost.moduleName";
    static final String EXTRA_DEBUG_MODE = "bifrost.debugMode";
    static final String EXTRA_REACT_ARGS = "bifrost.reactArgs";
    static final String EXTRA_PACKAGES_KEY = "bifrost.packagesKey";

    private static final Map<String, List<ReactPackage>> PENDING_PACKAGES = new HashMap<>();

    private final String bundleName;
    private final String moduleName;
    private final Context context;
    private Boolean debugMode = false;
    private final List<ReactPackage> packages = new ArrayList<>();
    private Bundle reactArgs = new Bundle();

    private BifrostBuilder(String bundleName, String moduleName, Context context) {
        this.bundleName = bundleName;
        this.moduleName = moduleName;
        this.context = context;
    }

    public static BifrostBuilder builder(String bundleName, String moduleName, Context context) {
        return new BifrostBuilder(bundleName, moduleName, context);
    }

    public BifrostBuilder setDebugMode(Boolean debugMode) {
        this.debugMode = debugMode;
        return this;
    }

    public BifrostBuilder addPackages(List<ReactPackage> packages) {
        this.packages.addAll(packages);
        return this;
    }

    public BifrostBuilder setReactArgs(Bundle reactArgs) {
        this.reactArgs = reactArgs;
        return this;
    }

    public Intent createIntent() {
        String packagesKey = UUID.randomUUID().toString();
        synchronized (PENDING_PACKAGES) {
            PENDING_PACKAGES.put(packagesKey, new ArrayList<>(packages));
        }
        Intent intent = new Intent(context, BifrostActivity.class);
        intent.putExtra(EXTRA_BUNDLE_NAME, bundleName);
        intent.putExtra(EXTRA_MODULE_NAME, moduleName);
        intent.putExtra(EXTRA_DEBUG_MODE, Boolean.TRUE.equals(debugMode));
        intent.putExtra(EXTRA_REACT_ARGS, reactArgs);
        intent.putExtra(EXTRA_PACKAGES_KEY, packagesKey);
        return intent;
    }

    public void startActivity() {
        Intent intent = createIntent();
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The packages registered for an Intent of createIntent, or null when none are (the process
     * was restarted since).
     */
    static List<ReactPackage> packagesFor(String packagesKey) {
        synchronized (PENDING_PACKAGES) {
            return packagesKey == null ? null : PENDING_PACKAGES.get(packagesKey);
        }
    }

    static void release(String packagesKey) {
        synchronized (PENDING_PACKAGES) {
            PENDING_PACKAGES.remove(packagesKey);
        }
    }
}
