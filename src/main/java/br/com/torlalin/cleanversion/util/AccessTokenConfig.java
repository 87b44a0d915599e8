/*
 * Keeps the current access token and user email in static fields shared by the whole process.
 * setAccessToken ignores null or empty input, so the previous token stays, and otherwise stores
 * the token with a "Bearer " prefix. clear resets both fields.
 */
package br.com.torlalin.cleanversion.util;

public class AccessTokenConfig {

    private static String BEARER = "Bearer ";

    private static String accessToken;
    private static String userEmail = "";

    public static void setAccessToken(String accessToken) {
        if (StringUtils.isNullOrEmpty(accessToken)) {
            return;
        }
        AccessTokenConfig.accessToken = concatBearerIfNeeded(accessToken);
    }

    public static String getAccessToken() {
        return accessToken == null ? "" : accessToken;
    }

    public static void setUserEmail(String userEmail) {
        AccessTokenConfig.userEmail = userEmail;
    }

    public static String getUserEmail() {
        return userEmail;
    }

    private static String concatBearerIfNeeded(String token) {
        // Uses contains rather than a prefix check, so a token holding "Bearer " anywhere is
        // stored unchanged.
        return token.contains(BEARER) ? token : BEARER.concat(token);
    }

    public static String getAccessTokenWithoutBearer() {
        return getAccessToken().replace(BEARER, "");
    }

    public static void clear() {
        accessToken = null;
        userEmail = "";
    }
}
