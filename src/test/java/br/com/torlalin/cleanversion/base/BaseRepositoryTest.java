package br.com.torlalin.cleanversion.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.http.BackEndUrlInterceptor;
import br.com.torlalin.cleanversion.remote.domain.RemoteError;
import br.com.torlalin.cleanversion.util.AccessTokenConfig;
import br.com.torlalin.cleanversion.util.EmptyLegacyCompatListener;
import br.com.torlalin.ecommerce.newapp.features.Login.interactor.CleanversionLoginInteractor;
import br.com.torlalin.cleanversion.util.LegacyCompatListener;
import br.com.torlalin.cleanversion.util.SessionUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import backend.BackEnd;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;

@RunWith(RobolectricTestRunner.class)
public class BaseRepositoryTest {

    /**
     * Path relative to the backend base URL; BaseRepository supplies the rest of the call.
     */
    interface ProfileEndpoint {
        @GET("customer/v.2.0/profile")
        Call<JsonObject> profile();
    }

    /**
     * The smallest repository possible: getEndpointClass tells BaseRepository which interface
     * get() should build.
     */
    static class ProfileRepository extends BaseRepository<ProfileEndpoint> {
        @Override
        public Class<ProfileEndpoint> getEndpointClass() {
            return ProfileEndpoint.class;
        }
    }

    private Context context;
    private String base;
    /**
     * Set only by the test listener's goToLaunch, which lets the 401 path be observed without
     * starting any screen.
     */
    private boolean wentToLaunch;

    @Before
    public void setUp() {
        StandInBackEnd.start();
        context = StandInBackEnd.onDevice();
        base = System.getProperty(BackEndUrlInterceptor.BACKEND_URL_PROPERTY);
        LegacyCompatListener.getInstance().setListener(new EmptyLegacyCompatListener() {
            @Override
            public void goToLaunch(Context launchContext) {
                wentToLaunch = true;
            }
        });
    }

    @After
    public void tearDown() {
        // the app's own listener back for the tests that follow in this JVM
        LegacyCompatListener.getInstance().setListener(CleanversionLoginInteractor.getInstance());
        // The property is cleared after stop, so later tests in the JVM start without a stale
        // backend URL.
        BackEnd.stop();
        System.clearProperty(BackEndUrlInterceptor.BACKEND_URL_PROPERTY);
    }

    @Test
    public void callsCarryTheSessionTokenAndA401LogsTheUserOut() throws IOException {
        // The token comes from a real code-and-login exchange, so the profile call below runs with
        // a session BackEnd issued.
        SessionUtils.saveAccessToken(login("11987654321"), context);
        SessionUtils.getAccessToken(context);

        // A 200 whose billing_email matches BackEnd's state shows that the request carried the
        // saved token.
        Response<JsonObject> profile = new ProfileRepository().get().profile().execute();
        assertEquals(200, profile.code());
        assertEquals(BackEnd.state("profile.billing_email").getAsString(), profile.body().get("billing_email").getAsString());
        assertTrue(!wentToLaunch);

        AccessTokenConfig.setAccessToken("expired");
        final RemoteError[] error = new RemoteError[1];
        Call<JsonObject> call = new ProfileRepository().get().profile();
        // onResponse is called directly with the executed response, so the listener runs
        // synchronously and error[0] is set before the asserts.
        new BaseRepository.ResponseListener<JsonObject>(new BaseRepository.RepositoryCallback<JsonObject>() {
            @Override
            public void onResult(JsonObject result) {
            }

            @Override
            public void onError(RemoteError remoteError) {
                error[0] = remoteError;
            }
        }).onResponse(call, call.execute());

        assertEquals(401, error[0].getCode());
        assertTrue(wentToLaunch);
        // After the 401 the session is marked as needing login, in addition to the jump to launch.
        assertTrue(SessionUtils.userNeedsToLogin(context));
    }

    /**
     * Same two steps as the app: ask for a code for the number, then log in with the code BackEnd
     * issued, taking userToken from the JSON answer.
     */
    private String login(String msisdn) throws IOException {
        post("access/v1/code", "msisdn=" + msisdn + "&useSMS=false");
        String answer = post("login/v1/login", "code=" + BackEnd.lastCode(msisdn) + "&msisdn=" + msisdn);
        return JsonParser.parseString(answer).getAsJsonObject().get("userToken").getAsString();
    }

    /**
     * Sends the form as UTF-8 url-encoded POST. The "\\A" delimiter makes the Scanner read the
     * whole body as one token, and an empty body returns "". An error status makes getInputStream
     * throw IOException.
     */
    private String post(String path, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }
}
