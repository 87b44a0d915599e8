/*
 * Launch hooks that NewLoginActivity forwards its onResume and onNewIntent calls to, via
 * LaunchInteractorHolder.
 */
package br.com.torlalin.cleanversion.launch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public interface LaunchInteractorProxy {
    void onResume(Context context);
    void onNewIntent(Activity activity, Intent intent);
    void runConfigurationsIfNeeded();
}
