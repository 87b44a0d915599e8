package br.com.torlalin.cleanversion.auth.source;

import br.com.torlalin.cleanversion.base.BaseRepository;

/**
 * Asks the server to call the line and speak the access code.
 */
public class UraRepository extends BaseRepository<AuthEndpoint> {

    public void requestAccessCode(String phone, RepositoryCallback<Access> callback) {
        get().requestCallAccessCode(phone).enqueue(new ResponseListener<>(callback));
    }

    @Override
    public Class<AuthEndpoint> getEndpointClass() {
        return AuthEndpoint.class;
    }
}
