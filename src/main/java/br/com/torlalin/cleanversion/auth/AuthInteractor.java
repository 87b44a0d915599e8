/*
 * Single shared entry point for sign-in: it requests an access code, logs in with that code, and
 * refreshes the session using the stored token. A successful login first stores the token and
 * session data. It then requests feature flags. Only after that call returns or fails does it
 * register the user with the messaging interactor and pass the token to the caller. Re-login
 * refreshes only the token, the contract type and the branding URL before reporting back. Both
 * repositories are created once with the instance and shared by all calls, and cancelRequests
 * cancels pending work on both.
 */
package br.com.torlalin.cleanversion.auth;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.torlalin.cleanversion.appboy.AppBoyApplicationInteractor;
import br.com.torlalin.cleanversion.auth.source.Access;
import br.com.torlalin.cleanversion.auth.source.AccessRepository;
import br.com.torlalin.cleanversion.auth.source.LoginRepository;
import br.com.torlalin.cleanversion.auth.source.Token;
import br.com.torlalin.cleanversion.base.BaseRepository;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagContract;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagParams;
import br.com.torlalin.cleanversion.featureflag.source.model.FeatureFlag;
import br.com.torlalin.cleanversion.remote.domain.RemoteError;
import br.com.torlalin.cleanversion.util.AccessTokenConfig;
import br.com.torlalin.cleanversion.util.SessionUtils;
import br.com.torlalin.cleanversion.util.VersionUtils;

public class AuthInteractor {
    private LoginRepository loginRepository;
    private AccessRepository accessRepository;

    /**
     * Created on the first getInstance call and reused for every later call.
     */
    private static AuthInteractor INSTANCE;

    public static AuthInteractor getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AuthInteractor();
        }
        return INSTANCE;
    }

    private AuthInteractor() {
        this.loginRepository = new LoginRepository();
        this.accessRepository = new AccessRepository();
    }

    public void requestAccessCode(String phoneNumber, boolean useSMS, BaseRepository.RepositoryCallback<Access> callback) {
        accessRepository.requestAccessCode(phoneNumber, useSMS, callback);
    }

    public void requestLogin(String accessCode, @Nullable final String phoneNumber,
                             @NonNull final Context context,
                             final BaseRepository.RepositoryCallback<Token> callback) {
        // Both version strings are sent with the login request, so the server receives the
        // client's app and Android versions.
        final String appVersion = VersionUtils.getApplicationVersionWithoutSuffix();
        String androidVersion = VersionUtils.getAndroidVersion();

        loginRepository.requestLogin(accessCode, phoneNumber, appVersion, androidVersion, new BaseRepository.RepositoryCallback<Token>() {

            @Override
            public void onResult(Token data) {
                // The session is saved before the feature-flag request is made, and the caller's
                // callback runs last.
                saveSession(data, phoneNumber, context);
                updateBrandingUnificationUrl(data, context);

                // The caller is notified whether the flag request succeeds or fails, so a flag
                // error never blocks login. The user is registered with the messaging interactor
                // just before that notification.
                updateFeatureFlag(data, phoneNumber, () -> {
                    identifyAppboyUser(data, phoneNumber, context);
                    callback.onResult(data);
                });
            }

            @Override
            public void onError(RemoteError error) {
                callback.onError(error);
            }

        });
    }

    public void requestRelogin(@NonNull final Context context, final BaseRepository.RepositoryCallback<Token> callback) {
        // Uses the access token stored by an earlier login or re-login.
        String userToken = SessionUtils.getAccessToken(context);
        String appVersion = VersionUtils.getApplicationVersionWithoutSuffix();
        String androidVersion = VersionUtils.getAndroidVersion();

        Log.i("AuthInteractor", "requestRelogin");

        loginRepository.requestRelogin(userToken, appVersion, androidVersion,
                new BaseRepository.RepositoryCallback<Token>() {
                    @Override
                    public void onResult(Token data) {
                        // Unlike a full login, the stored contract id, plan, phone number and user
                        // type are left unchanged.
                        updateAccessToken(data, context);
                        updateContractType(data, context);
                        updateBrandingUnificationUrl(data, context);
                        callback.onResult(data);
                    }

                    @Override
                    public void onError(RemoteError error) {
                        callback.onError(error);
                    }
                });
    }

    public void cancelRequests() {
        loginRepository.cancelRequest();
        accessRepository.cancelRequest();
    }

    private void updateAccessToken(@NonNull Token token, @NonNull Context context) {
        // Updates both the in-memory token config and persistent storage, so the current process
        // and later launches both use the new token.
        AccessTokenConfig.setAccessToken(token.getUserToken());
        SessionUtils.saveAccessToken(token.getUserToken(), context);
    }

    private void updateContractType(@NonNull Token token, @NonNull Context context) {
        SessionUtils.saveContractType(token.getContractType(), context);
    }

    /**
     * Writes the token to the same two places as updateAccessToken and also stores the contract
     * id, plan, phone number, user type and contract type.
     */
    private void saveSession(@NonNull Token token,@NonNull String phoneNumber,
                             @NonNull Context context) {
        AccessTokenConfig.setAccessToken(token.getUserToken());
        SessionUtils.saveAccessToken(token.getUserToken(), context);
        SessionUtils.saveContractId(token.getContractId(), context);
        SessionUtils.savePlan(token.getPlan(), context);
        SessionUtils.savePhoneNumber(phoneNumber, context);
        SessionUtils.saveUserType(token.getUserType(), context);
        SessionUtils.saveContractType(token.getContractType(), context);
    }

    private void updateBrandingUnificationUrl(@NonNull Token token, @NonNull Context context) {
        SessionUtils.saveBrandindUnificationUrl(token.getCommunicationUrl(), context);
    }

    private void identifyAppboyUser(@NonNull Token token,
                                    @Nullable String phoneNumber,
                                    @NonNull Context context) {
        AppBoyApplicationInteractor.registerUserId(context, token.getContractId(), phoneNumber);
    }

    private void updateFeatureFlag(@NonNull Token token,
                                   @Nullable String phoneNumber,
                                   @Nullable final AuthInteractorCallback callback) {
        // Flags are requested with the phone number, contract id and plan. Both outcomes call
        // onComplete, and the returned flags are not passed on from here.
        FeatureFlagParams params = new FeatureFlagParams();
        params.setPhone(phoneNumber);
        params.setContractId(token.getContractId());
        params.setPlan(token.getPlan());
        FeatureFlagInteractor.getInstance().requestFeatureFlags(params, new FeatureFlagContract.Callback() {
            @Override
            public void onFeatureFlagsReturn(@NonNull FeatureFlag feature) {
               callback.onComplete();
            }

            @Override
            public void onFeatureFlagsError(Error error) {
               callback.onComplete();

            }
        });
    }

    /**
     * Signals only that a step has finished; it carries no result and no error.
     */
    public interface AuthInteractorCallback {
        void onComplete();
    }
}
