/*
 * Runs the back end in process before each test and stops it afterwards, then drives it over HTTP.
 * The test requests a login code, logs in with it, and checks that turning on bill by email shows
 * up in both the paperless status and the profile. The call helper stores each response code in
 * status, so every assertion on status refers to the call just before it.
 */
package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class BackEndTest {

    private static final String MSISDN = "11987654321";

    private String base;
    private int status;

    @Before
    public void setUp() {
        base = "http://127.0.0.1:" + BackEnd.start(0);
    }

    @After
    public void tearDown() {
        BackEnd.stop();
    }

    @Test
    public void loginWithTheCodeSentThenBillByEmailIsKept() throws IOException {
        call("POST", "/access/v1/code", "msisdn=" + MSISDN + "&useSMS=false", null);
        assertEquals(200, status);

        // A code that was never sent must be refused, here with status 465, before the real code
        // is fetched.
        call("POST", "/login/v1/login", "code=000000x&msisdn=" + MSISDN, null);
        assertEquals(465, status);

        // lastCode reads the code the back end generated for this number, so the test can log in
        // without receiving any message.
        String code = BackEnd.lastCode(MSISDN);
        JsonObject token = JsonParser.parseString(
                call("POST", "/login/v1/login", "code=" + code + "&msisdn=" + MSISDN, null)).getAsJsonObject();
        assertEquals(200, status);
        assertEquals("7615006210", token.get("contractId").getAsString());
        String bearer = "Bearer " + token.get("userToken").getAsString();

        // Without the bearer token, the paperless read is refused.
        call("GET", "/billing/v.2.4/paperless", null, null);
        assertEquals(401, status);

        call("POST", "/billing/v.1.5/paperless", "status=true&email=conta%40email.example", bearer);
        assertEquals(200, status);
        JsonObject paperless = JsonParser.parseString(call("GET", "/billing/v.2.4/paperless", null, bearer)).getAsJsonObject();
        assertTrue(paperless.get("status").getAsBoolean());
        JsonObject profile = JsonParser.parseString(call("GET", "/customer/v.2.0/profile", null, bearer)).getAsJsonObject();
        assertEquals("conta@email.example", profile.get("billing_email").getAsString());
    }

    private String call(String method, String path, String form, String authorization) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setRequestMethod(method);
        if (authorization != null) {
            c.setRequestProperty("Authorization", authorization);
        }
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        status = c.getResponseCode();
        // Responses of 400 and above carry their body on the error stream, where getInputStream
        // would throw instead.
        InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
        if (in == null) {
            return "";
        }
        // The \A delimiter matches only at the start of input, so one next() reads the whole body;
        // an empty body gives empty text.
        try (Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }
}
