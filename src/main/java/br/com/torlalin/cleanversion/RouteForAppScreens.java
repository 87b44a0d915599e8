package br.com.torlalin.cleanversion;

/**
 * This app's screens that other modules open by name, through AppScreensPath. The names are
 * class names, loaded with Class.forName.
 */
public enum RouteForAppScreens {
    ADDRESS_HOME_ACTIVITY("br.com.torlalin.cleanversion.home.HomeActivity"),
    ADDRESS_NEW_LOGIN_ACTIVITY("br.com.torlalin.cleanversion.login.v2.login.NewLoginActivity"),
    ADDRESS_FAQ_ACTIVITY("br.com.torlalin.cleanversion.faq.FAQWebviewActivity");

    private final String screenName;

    RouteForAppScreens(String screenName) {
        this.screenName = screenName;
    }

    public String getScreenName() {
        return screenName;
    }
}
