/*
 * Exercises AuthInteractor against StandInBackEnd, which is started before each test along with
 * its device context. A login first asks for an access code for StandInBackEnd.LINE, then sends
 * the code BackEnd issued; each call's callback is bridged through a Result whose await blocks for
 * the answer. One test checks the session values, the feature flag and the Appboy user that a good
 * login leaves, and that relogin swaps the token. The other sends a code that cannot match and
 * expects error 465.
 */
package br.com.torlalin.cleanversion.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.appboy.Appboy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackEnd;
import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.StandInBackEnd.Result;
import br.com.torlalin.cleanversion.auth.source.Token;
import br.com.torlalin.cleanversion.auth.source.UserType;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor;
import br.com.torlalin.cleanversion.util.AccessTokenConfig;
import br.com.torlalin.cleanversion.util.SessionUtils;

@RunWith(RobolectricTestRunner.class)
public class AuthInteractorTest {

    private Context context;

    @Before
    public void setUp() {
        StandInBackEnd.start();
        context = StandInBackEnd.onDevice();
    }

    /**
     * Blocks on the Result until the login callback answers, and returns the token it carried.
     */
    private Token logIn(String code) throws InterruptedException {
        Result<Token> login = new Result<>();
        AuthInteractor.getInstance().requestLogin(code, StandInBackEnd.LINE, context, login.callback());
        return login.await();
    }

    @Test
    public void loginWithTheCodeSentToTheLineStartsTheSessionAndReloginRenewsIt() throws InterruptedException {
        Result<Object> access = new Result<>();
        AuthInteractor.getInstance().requestAccessCode(StandInBackEnd.LINE, false, access.callback());
        access.await();

        // lastCode reads the code BackEnd issued for the line, so this login uses the code that
        // was actually sent.
        Token token = logIn(BackEnd.lastCode(StandInBackEnd.LINE));

        assertEquals(token.getUserToken(), SessionUtils.getAccessToken(context));
        assertEquals("7615006210", SessionUtils.getContractId(context));
        assertEquals(StandInBackEnd.LINE, SessionUtils.getPhoneNumber(context));
        assertEquals(UserType.PF, SessionUtils.getUserType(context));
        assertTrue(FeatureFlagInteractor.isFeatureFlagEnabled("analytics.mixpanel.tracker"));
        // Braze knows the user by the contract, with the line's number
        assertEquals("7615006210", Appboy.getInstance(context).getCurrentUser().getUserId());
        assertEquals(StandInBackEnd.LINE, Appboy.getInstance(context).getCurrentUser().getPhoneNumber());

        // Relogin works from the stored session. The new token must differ from the first, and
        // AccessTokenConfig must now hold it without its Bearer prefix.
        Result<Token> relogin = new Result<>();
        AuthInteractor.getInstance().requestRelogin(context, relogin.callback());
        assertNotEquals(token.getUserToken(), relogin.await().getUserToken());
        assertEquals(relogin.value.get().getUserToken(), AccessTokenConfig.getAccessTokenWithoutBearer());
    }

    @Test
    public void aWrongCodeIsRefusedWithItsErrorCode() throws InterruptedException {
        Result<Object> access = new Result<>();
        AuthInteractor.getInstance().requestAccessCode(StandInBackEnd.LINE, true, access.callback());
        access.await();

        Result<Token> login = new Result<>();
        // Chooses a code that is sure to differ from the issued one: "111111" when the issued code
        // is "000000", otherwise "000000".
        AuthInteractor.getInstance().requestLogin("000000".equals(BackEnd.lastCode(StandInBackEnd.LINE)) ? "111111" : "000000",
                StandInBackEnd.LINE, context, login.callback());

        // A refused login yields no value; the error carries code 465.
        assertNull(login.await());
        assertEquals(465, login.error.get().getCode());
    }
}
