/*
 * Maps each screen constant to a class at run time: asDestination asks the shared
 * InjectAppScreensPath instance for the class name registered for that constant and loads it by
 * reflection. Every screen must be registered through withPath before asDestination runs, or the
 * lookup throws IllegalArgumentException.
 */
package br.com.torlalin.routers.injectors;

public enum AppScreensPath {
    HOME_ACTIVITY {
        @Override
        public Class<?> asDestination() {
            return decodeClassFromName(InjectAppScreensPath.init().getScreenPath(this));
        }
    },
    NEW_LOGIN_ACTIVITY {
        @Override
        public Class<?> asDestination() {
            return decodeClassFromName(InjectAppScreensPath.init().getScreenPath(this));
        }
    },
    FAQ {
        @Override
        public Class<?> asDestination() {
            return decodeClassFromName(InjectAppScreensPath.init().getScreenPath(this));
        }
    };

    public abstract Class<?> asDestination();

    /**
     * A null or empty name gives a null destination rather than an error, while a non-empty name
     * that matches no class throws IllegalArgumentException.
     */
    Class<?> decodeClassFromName(final String fqClassName) {
        Class<?> dynamicClass = null;
        if (fqClassName != null && !fqClassName.isEmpty()) {
            try {
                dynamicClass = Class.forName(fqClassName);
            } catch (ClassNotFoundException e) {
                throw new IllegalArgumentException(
                        "Make sure that " + fqClassName + " is a valid class"
                );
            }
        }

        return dynamicClass;
    }
}
