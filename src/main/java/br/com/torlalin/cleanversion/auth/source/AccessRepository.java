package br.com.torlalin.cleanversion.auth.source;

import java.util.Map;

import br.com.torlalin.cleanversion.base.BaseRepository;

import retrofit2.Call;

/**
 * Asks for access codes and for the health of the access services.
 */
public class AccessRepository extends BaseRepository<AuthEndpoint> {

    private Call<Access> accessCall;

    public void requestAccessCode(String phone, boolean useSMS, RepositoryCallback<Access> callback) {
        accessCall = get().requestAccessCode(phone, useSMS);
        accessCall.enqueue(new ResponseListener<>(callback));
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

    @Override
    public Class<AuthEndpoint> getEndpointClass() {
        return AuthEndpoint.class;
    }
}
