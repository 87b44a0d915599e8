/*
 * Registers three screen names from RouteForAppScreens (home, new login and FAQ) under matching
 * AppScreensPath keys, chaining withPath calls on the InjectAppScreensPath object from init();
 * LoadDependencies runs it as one injection step.
 */
package br.com.torlalin.cleanversion.injectors;

import br.com.torlalin.cleanversion.RouteForAppScreens;
import br.com.torlalin.routers.injectors.AppScreensPath;
import br.com.torlalin.routers.injectors.InjectAppScreensPath;

public enum AppScreenRoutesInjection implements InjectionExecutor {

    INJECT {

        @Override
        public void execute() {

            InjectAppScreensPath.init().
                    withPath(AppScreensPath.HOME_ACTIVITY, RouteForAppScreens.ADDRESS_HOME_ACTIVITY.getScreenName()).
                    withPath(AppScreensPath.NEW_LOGIN_ACTIVITY, RouteForAppScreens.ADDRESS_NEW_LOGIN_ACTIVITY.getScreenName()).
                    withPath(AppScreensPath.FAQ, RouteForAppScreens.ADDRESS_FAQ_ACTIVITY.getScreenName());
        }
    }

}
