/*
 * Stores and reads session data, such as the access token, contract, plan, phone number, IMEI,
 * user type and app version, as separate keys through one StorageUtils held by a lazily built
 * singleton. Every accessor goes through getInstance().storage, so setStorageUtils redirects all
 * of them at once. Reading the access token also pushes it into AccessTokenConfig and sets the
 * logged-in state, and clearSessionData wipes both the main preferences file and the legacy
 * per-key files.
 */
package br.com.torlalin.cleanversion.util;

import android.content.Context;

import br.com.torlalin.cleanversion.CleanVersionApplicationConfig;
import br.com.torlalin.cleanversion.auth.source.UserType;
import br.com.torlalin.troubleshooting.injectors.InjectIfUserIsLogged;

public class SessionUtils {

    /**
     * Built on the first getInstance call with a fresh StorageUtils rather than the StorageUtils
     * singleton; both reach the same files because StorageUtils keeps no state.
     */
    protected static SessionUtils instance;
    /**
     * Each public key name is also the name of a legacy preferences file that
     * StorageUtils.clearCleanversionLegacyData clears.
     */
    public static final String KEY_ACCESSTOKEN = "cleanversion.session.accessToken";
    private static final String KEY_CONTRACT_TYPE = "cleanversion.session.contractType";
    public static final String KEY_CONTRACT_ID = "cleanversion.session.contractId";
    public static final String KEY_PLAN = "cleanversion.session.plan";
    public static final String KEY_PHONENUMBER = "cleanversion.session.phonenumber";
    public static final String KEY_IMEI = "cleanversion.session.imei";
    public static final String KEY_ALLOWREFRESH = "cleanversion.session.allowRefresh";
    public static final String KEY_VERSION = "cleanversion.session.app.version";
    public static final String KEY_USER_TYPE = "cleanversion.session.user.type";
    private static final String KEY_BRANDING_UNIFICATION_URL = "cleanversion.session.brandingUnificationUrl";

    protected StorageUtils storage;

    public static SessionUtils getInstance() {
        if (instance == null) {
            instance = new SessionUtils(new StorageUtils());
        }
        return instance;
    }

    public static void loadSavedTokenIfNeeded(Context context) {
        // An absent key reads as an empty string, the StorageUtils default, so both checks below
        // treat a missing token and an empty one alike.
        String token = getInstance().storage.getString(SessionUtils.KEY_ACCESSTOKEN, context);
        InjectIfUserIsLogged
                .init()
                .setIsLogged(!token.isEmpty());
        // An empty token leaves AccessTokenConfig as it was rather than clearing it.
        if (!token.isEmpty()) {
            AccessTokenConfig.setAccessToken(token);
        }
    }

    private SessionUtils(StorageUtils storage) {
        this.storage = storage;
    }

    /**
     * Replaces the storage of this object; since every accessor reads getInstance().storage,
     * calling this on the singleton swaps storage for all of them.
     */
    public void setStorageUtils(StorageUtils storage) {
        this.storage = storage;
    }

    /**
     * Removes the key outright, so getAllowHomeRefresh then reads the false default.
     */
    public void removeAllowHomeRefresh(Context context) {
        getInstance().storage.remove(SessionUtils.KEY_ALLOWREFRESH, context);
    }

    public void setAllowHomeRefresh(boolean allowHomeRefresh, Context context) {
        getInstance().storage.setBoolean(SessionUtils.KEY_ALLOWREFRESH, allowHomeRefresh, context);
    }

    public boolean getAllowHomeRefresh(Context context) {
        return getInstance().storage.getBoolean(SessionUtils.KEY_ALLOWREFRESH, context);
    }

    /**
     * True when the token from getAccessToken is empty by StringUtils.isEmpty; that call reloads
     * the stored token first.
     */
    public static boolean userNeedsToLogin(Context context) {
        return StringUtils.isEmpty(getAccessToken(context));
    }

    public static void saveAccessToken(String token, Context context) {
        getInstance().storage.setString(token, SessionUtils.KEY_ACCESSTOKEN, context);
    }

    public static void saveUserType(UserType type, Context context) {
        // Stores the description of the type, not its enum name; getUserType depends on
        // UserType.valueFrom mapping that description back.
        getInstance().storage.setString(type.getDescription(), SessionUtils.KEY_USER_TYPE, context);
    }

    public static String getAccessToken(Context context) {
        // Reloads from storage on every call, so a token saved with saveAccessToken shows up here
        // without a separate load step.
        loadSavedTokenIfNeeded(context);
        return AccessTokenConfig.getAccessTokenWithoutBearer();
    }

    public static void saveContractType(String contractType, Context context) {
        getInstance().storage.setString(contractType, KEY_CONTRACT_TYPE, context);
    }

    public static String getContractType(Context context) {
        return getInstance().storage.getString(KEY_CONTRACT_TYPE, context);
    }

    public static void removeContractType(Context context) {
        getInstance().storage.removeString(KEY_CONTRACT_TYPE, context);
    }

    public static void removeAccessToken(Context context) {
        getInstance().storage.removeString(SessionUtils.KEY_ACCESSTOKEN, context);
    }

    public static void clearSessionData(Context context) {
        // Clearing the main file removes every key in it, including those with no remove method
        // here; the legacy call then clears the separate per-key files.
        getInstance().storage.clearMainFile(context);
        getInstance().storage.clearCleanversionLegacyData(context);
    }

    public static void savePhoneNumber(String phonenumber, Context context) {
        getInstance().storage.setString(phonenumber, KEY_PHONENUMBER, context);
    }

    public static String getPhoneNumber(Context context) {
        return getInstance().storage.getString(KEY_PHONENUMBER, context);
    }

    public static UserType getUserType(Context context) {
        // A missing key reaches valueFrom as an empty string.
        return UserType.valueFrom(getInstance().storage.getString(KEY_USER_TYPE, context));
    }

    private static void removePhoneNumber(Context context) {
        getInstance().storage.removeString(KEY_PHONENUMBER, context);
    }

    public static void saveContractId(String contractId, Context context) {
        getInstance().storage.setString(contractId, KEY_CONTRACT_ID, context);
    }

    public static String getContractId(Context context) {
        return getInstance().storage.getString(KEY_CONTRACT_ID, context);
    }

    /**
     * Reads through the application context, so callers need not pass one.
     */
    public static boolean userTypeIsPJDefault() {
        Context context = CleanVersionApplicationConfig.getApplicationContext();
        return SessionUtils.getUserType(context).equals(UserType.PJ_DEFAULT);
    }

    public static boolean userTypeIsPJ() {
        return userTypeIsPJAdmin() || userTypeIsPJDefault();
    }

    public static boolean userTypeIsPJAdmin() {
        Context context = CleanVersionApplicationConfig.getApplicationContext();
        return SessionUtils.getUserType(context).equals(UserType.PJ_ADMIN);
    }

    public static boolean userTypeIsPF() {
        Context context = CleanVersionApplicationConfig.getApplicationContext();
        return SessionUtils.getUserType(context).equals(UserType.PF);
    }

    private static void removeContractId(Context context) {
        getInstance().storage.removeString(KEY_CONTRACT_ID, context);
    }

    private static void removePlan(Context context) {
        getInstance().storage.removeString(KEY_PLAN, context);
    }

    public static void savePlan(String plan, Context context) {
        getInstance().storage.setString(plan, KEY_PLAN, context);
    }

    public static String getPlan(Context context) {
        return getInstance().storage.getString(KEY_PLAN, context);
    }

    public static void saveVersion(String version, Context context) {
        getInstance().storage.setString(version, KEY_VERSION, context);
    }

    public static String getVersion(Context context) {
        return getInstance().storage.getString(KEY_VERSION, context);
    }

    public static boolean isPhoneNumberLogged(String phoneNumber, Context context) {
        // The given number is stripped of its country code but the stored one is compared as
        // saved, so a match needs the stored number in stripped form, e.g. +5511987654321 matches
        // a stored 11987654321.
        return MsisdnUtil.removeCountryCode(phoneNumber).equals(getPhoneNumber(context));
    }

    public static void setIMEI(Context context, String imei) {
        getInstance().storage.setString(imei, KEY_IMEI, context);
    }

    public static String getIMEI(Context context) {
        return getInstance().storage.getString(KEY_IMEI, context);
    }

    public static void saveBrandindUnificationUrl(String brandingUnificationUrl, Context context) {
        getInstance().storage.setString(brandingUnificationUrl, KEY_BRANDING_UNIFICATION_URL, context);
    }

    public static String getBrandingUnificationUrl(Context context) {
        return getInstance().storage.getString(KEY_BRANDING_UNIFICATION_URL, context);
    }
}
