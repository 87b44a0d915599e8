/*
 * Builds a React Native screen entirely from the extras of the launching Intent. The one exception
 * is the native packages, which come from BifrostBuilder's process-wide map and are looked up by
 * the key the Intent carries. onCreate resolves that key, builds the ReactInstanceManager and
 * starts the named component in a ReactRootView. onDestroy tears the instance down and drops the
 * map entry only when the Activity is really finishing.
 */
package br.com.torlalin.bifrost;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactRootView;

import java.util.List;

/**
 * Hosts the React Native mini-app that a BifrostBuilder Intent names: builds its React instance
 * with the Intent's packages and starts its component with the Intent's properties.
 */
public class BifrostActivity extends Activity {

    private ReactInstanceManager reactInstanceManager;
    private String packagesKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        packagesKey = intent.getStringExtra(BifrostBuilder.EXTRA_PACKAGES_KEY);
        // A null key and a key missing from the map both give null here, and both end the Activity
        // before any React setup, so reactInstanceManager stays null.
        List<ReactPackage> packages = BifrostBuilder.packagesFor(packagesKey);
        if (packages == null) {
            // The host callbacks are gone with the process that registered them.
            finish();
            return;
        }

        reactInstanceManager = ReactInstanceManager.builder()
                .setApplication(getApplication())
                .setBundleAssetName(intent.getStringExtra(BifrostBuilder.EXTRA_BUNDLE_NAME))
                .addPackages(packages)
                .setUseDeveloperSupport(intent.getBooleanExtra(BifrostBuilder.EXTRA_DEBUG_MODE, false))
                .build();

        ReactRootView reactRootView = new ReactRootView(this);
        reactRootView.startReactApplication(reactInstanceManager,
                intent.getStringExtra(BifrostBuilder.EXTRA_MODULE_NAME),
                intent.getBundleExtra(BifrostBuilder.EXTRA_REACT_ARGS));
        setContentView(reactRootView);
    }

    public ReactInstanceManager getReactInstanceManager() {
        return reactInstanceManager;
    }

    @Override
    protected void onDestroy() {
        // Null when onCreate finished early on a missing package entry.
        if (reactInstanceManager != null) {
            reactInstanceManager.destroy();
        }
        // A recreation, for example after a configuration change, is not finishing and reads the
        // same key from the same Intent, so the entry must still be in the map for it.
        if (isFinishing()) {
            BifrostBuilder.release(packagesKey);
        }
        super.onDestroy();
    }
}
