package br.com.torlalin.cleanversion.home;

import android.content.Context;

import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.util.SessionUtils;

/**
 * The app's start as the home tests need it: the stand-in back end, the app pointed at it, on a
 * device with its id.
 */
public final class HomeTestSupport {

    private HomeTestSupport() {
    }

    public static Context start() {
        StandInBackEnd.start();
        return StandInBackEnd.onDevice();
    }

    /** Logs the seeded line in as the login screen does and keeps the session as the app does. */
    public static void login(Context context) {
        try {
            SessionUtils.saveAccessToken(StandInBackEnd.logIn().getUserToken(), context);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
