/*
 * Resolves each screen constant to a class by asking InjectAppScreensRoute for its stored class
 * name and loading that name by reflection.
 */
package br.com.torlalin.troubleshooting;

import br.com.torlalin.troubleshooting.injectors.InjectAppScreensRoute;

public enum AppScreens {

    HOME_ACTIVITY {
        @Override
        public Class<?> asDestination() {
            String className = InjectAppScreensRoute.init().getHomeAddress();
            return decodeClassFromName(className);
        }
    },
    NEW_LOGIN_ACTIVITY {
        @Override
        public Class<?> asDestination() {
            String className = InjectAppScreensRoute.init().getNewLoginActivityAddress();
            return decodeClassFromName(className);
        }
    };

    public abstract Class<?> asDestination();

    /**
     * Null, empty and unknown names all come back as null, with only the unknown case printing a
     * stack trace, so a null result can mean any of the three.
     */
    Class<?> decodeClassFromName(final String fqClassName) {
        if (fqClassName != null && !fqClassName.isEmpty())
            try {
                return Class.forName(fqClassName);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        return null;
    }
}
