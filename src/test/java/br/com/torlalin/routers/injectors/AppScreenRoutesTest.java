/*
 * Tests the screen paths that AppScreenRoutesInjection registers in InjectAppScreensPath, and how
 * a class name that does not exist is refused.
 */
package br.com.torlalin.routers.injectors;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import br.com.torlalin.cleanversion.injectors.AppScreenRoutesInjection;

public class AppScreenRoutesTest {

    @Test
    public void theAppRegistersItsScreensForTheOtherModulesOnce() {
        AppScreenRoutesInjection.INJECT.execute();
        // A second path for FAQ after the registration must not replace the first, as the FAQ
        // assertion below shows.
        InjectAppScreensPath.init().withPath(AppScreensPath.FAQ, "some.other.Screen");

        assertEquals("br.com.torlalin.cleanversion.home.HomeActivity",
                InjectAppScreensPath.init().getScreenPath(AppScreensPath.HOME_ACTIVITY));
        assertEquals("br.com.torlalin.cleanversion.login.v2.login.NewLoginActivity",
                InjectAppScreensPath.init().getScreenPath(AppScreensPath.NEW_LOGIN_ACTIVITY));
        assertEquals("br.com.torlalin.cleanversion.faq.FAQWebviewActivity",
                InjectAppScreensPath.init().getScreenPath(AppScreensPath.FAQ));
    }

    @Test(expected = IllegalArgumentException.class)
    public void aNameThatIsNoClassIsRefused() {
        // A name that loads no class throws IllegalArgumentException.
        AppScreensPath.FAQ.decodeClassFromName("br.com.torlalin.NoSuchScreen");
    }
}
