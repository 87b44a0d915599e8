/*
 * Process-wide registry from screen constant to fully qualified class name. Callers chain withPath
 * on the instance from init, and AppScreensPath reads it through getScreenPath; only the first
 * path given for each screen is kept.
 */
package br.com.torlalin.routers.injectors;

import java.util.HashMap;
import java.util.Map;

public class InjectAppScreensPath {
    private static InjectAppScreensPath instance;
    private static final Object MUTEX = new Object();
    private Map<AppScreensPath, String> screensPath;

    private InjectAppScreensPath() {
        screensPath = new HashMap<>();
    }

    public InjectAppScreensPath withPath(final AppScreensPath source, final String path) {
        if (!screensPath.containsKey(source)) {
            screensPath.put(source, path);
        }
        return this;
    }

    String getScreenPath(AppScreensPath screen) {
        // Uses containsKey rather than a null check on get, so a screen registered with a null
        // path passes here and returns null, which AppScreensPath turns into a null destination.
        if (!screensPath.containsKey(screen)) {
            throw new IllegalArgumentException(
                    "Make sure that " + screen.name() + " is registered as a valid path"
            );
        }
        return screensPath.get(screen);
    }

    public static InjectAppScreensPath init() {
        synchronized (MUTEX) {
            if (instance == null) {
                instance = new InjectAppScreensPath();
            }
            return instance;
        }
    }

}
