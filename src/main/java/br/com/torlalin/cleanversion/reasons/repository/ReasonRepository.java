/*
 * Async wrapper over ReasonEndpoint. Each method builds its Retrofit call from the endpoint that
 * BaseRepository supplies through get(), then enqueues it with a ResponseListener that passes the
 * outcome to the caller's RepositoryCallback.
 */
package br.com.torlalin.cleanversion.reasons.repository;

import br.com.torlalin.cleanversion.base.BaseRepository;
import br.com.torlalin.cleanversion.reasons.model.Reason;
import br.com.torlalin.cleanversion.reasons.model.ReasonAction;

import java.util.List;

import retrofit2.Call;

public class ReasonRepository extends BaseRepository<ReasonEndpoint> {

    /**
     * Tells BaseRepository which Retrofit interface to build.
     */
    @Override
    public Class<ReasonEndpoint> getEndpointClass() {
        return ReasonEndpoint.class;
    }

    public void getAllReasons(final RepositoryCallback<List<Reason>> callback) {
        Call<List<Reason>> call = get().getAllReasons();
        call.enqueue(new ResponseListener<>(callback));
    }

    public void sendReason(Reason reason, final RepositoryCallback<ReasonAction> callback) {
        Call<ReasonAction> call = get().sendReason(reason);
        call.enqueue(new ResponseListener<>(callback));
    }
}
