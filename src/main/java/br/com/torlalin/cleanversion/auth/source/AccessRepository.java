package br.com.torlalin.cleanversion.auth.source;

import java.io.IOException;
import java.util.Map;

import br.com.torlalin.cleanversion.base.BaseRepository;
import br.com.torlalin.cleanversion.remote.domain.RemoteError;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Asks for access codes and for the health of the access services.
 */
public class AccessRepository extends BaseRepository<AuthEndpoint> {

    private Call<Access> accessCall;

    public void requestAccessCode(String phone, boolean useSMS, RepositoryCallback<Access> callback) {
        accessCall = get().requestAccessCode(phone, useSMS);
        accessCall.enqueue(new AccessCodeListener(callback));
    }

    /**
     * Answers a map of service path to availability ("/health" for the whole service).
     */
    public void requestHealthStatus(RepositoryCallback<Map<String, Boolean>> callback) {
        get().requestHealthStatus().enqueue(new ResponseListener<>(callback));
    }

    public void cancelRequest() {
        if (accessCall != null) {
            accessCall.cancel();
        }
    }

    /**
     * A refused code request names why in the body's "code" (5 a Happy line, 6 a line in
     * portability, 462 a number not allowed); the callers tell these apart, so that code is the
     * error's code. Without one, the HTTP status is.
     */
    private static class AccessCodeListener extends ResponseListener<Access> {

        private final RepositoryCallback<Access> callback;

        AccessCodeListener(RepositoryCallback<Access> callback) {
            super(callback);
            this.callback = callback;
        }

        @Override
        public void onResponse(Call<Access> call, Response<Access> response) {
            ResponseBody body = response.errorBody();
            if (response.isSuccessful() || body == null || callback == null) {
                super.onResponse(call, response);
                return;
            }
            try {
                JsonObject error = JsonParser.parseString(body.string()).getAsJsonObject();
                callback.onError(new RemoteError(error.get("code").getAsInt(),
                        error.has("message") ? error.get("message").getAsString() : response.message()));
            } catch (IOException | RuntimeException e) {
                callback.onError(new RemoteError(response.code(), response.message()));
            }
        }
    }

    @Override
    public Class<AuthEndpoint> getEndpointClass() {
        return AuthEndpoint.class;
    }
}
