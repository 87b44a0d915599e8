/*
 * Sends login and relogin requests through one shared call field. Replies reach the caller's
 * RepositoryCallback through ResponseListener.
 */
package br.com.torlalin.cleanversion.auth.source;

import br.com.torlalin.cleanversion.base.BaseRepository;

import retrofit2.Call;

/**
 * Logs in with an access code, or again with the stored token.
 */
public class LoginRepository extends BaseRepository<AuthEndpoint> {

    /**
     * Each request overwrites this field, so cancelRequest reaches only the most recently started
     * call, and an earlier call still running cannot be cancelled through it.
     */
    private Call<Token> loginCall;

    public void requestLogin(String code, String phone, String appVersion, String androidVersion,
                             RepositoryCallback<Token> callback) {
        loginCall = get().requestLogin(code, phone, appVersion, androidVersion);
        loginCall.enqueue(new ResponseListener<>(callback));
    }

    public void requestRelogin(String userToken, String appVersion, String androidVersion,
                               RepositoryCallback<Token> callback) {
        loginCall = get().requestRelogin(userToken, appVersion, androidVersion);
        loginCall.enqueue(new ResponseListener<>(callback));
    }

    public void cancelRequest() {
        if (loginCall != null) {
            loginCall.cancel();
        }
    }

    @Override
    public Class<AuthEndpoint> getEndpointClass() {
        return AuthEndpoint.class;
    }
}
