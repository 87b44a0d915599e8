/*
 * Starts the module through DialMyAppStartManager, which runs the callback only once its stored
 * flag is set; the callback then hands the context and the DialMyAppComponent class to
 * InjectingRef.defineApplication.
 */
package br.com.torlalin.dialmyapp;

import android.content.Context;

import org.fenberex.dialmyapp.app.DialMyAppComponent;
import org.fenberex.dialmyapp.app.InjectingRef;

public class DialMyApp {

    public static void startModule(Context context) {
        DialMyAppStartManager.startDialMyAppIfReadyForOpen(context, new DialMyAppStartManager.Callback() {
            @Override
            public void startDialMyApp() {
                startDialMyAppAfterReady(context);
            }
        });
    }

    private static void startDialMyAppAfterReady(Context context) {
        InjectingRef.defineApplication(context, DialMyAppComponent.class);
    }
}
