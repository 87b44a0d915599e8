/*
 * Keeps one process-wide access token in a static field, which is null until setAccessToken is
 * called.
 */
package br.com.torlalin.ecommerce.concrete.commons;

public class ClientConfig {
    private static String accessToken;

    public static void setAccessToken(String token) {
        ClientConfig.accessToken = token;
    }

    public static String getAccessToken() {
        return ClientConfig.accessToken;
    }
}
