/*
 * Singleton interactor with the same flow as NewThabInteractor, but for ThabContract. requestThab
 * forwards the repository's result to the callback, or passes an Error that holds only the remote
 * error's message.
 */
package br.com.torlalin.cleanversion.thab.interactor;

import br.com.torlalin.cleanversion.base.BaseRepository;
import br.com.torlalin.cleanversion.remote.domain.RemoteError;
import br.com.torlalin.cleanversion.thab.contract.ThabContract;
import br.com.torlalin.cleanversion.thab.model.ThabResult;
import br.com.torlalin.cleanversion.thab.source.remote.ThabRepository;

public class ThabInteractor implements ThabContract.Interactor {

    private static ThabRepository repository;
    private static ThabInteractor INSTANCE;

    public static synchronized ThabInteractor getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ThabInteractor();
        }

        // The repository is static and created here, so requestThab relies on getInstance having
        // been called first. This class keeps its own repository field, separate from
        // NewThabInteractor's.
        if (repository == null) {
            repository = new ThabRepository();
        }

        return INSTANCE;
    }

    @Override
    public void requestThab(final ThabContract.Callback callback) {
        repository.request(new BaseRepository.RepositoryCallback<ThabResult>() {

            @Override
            public void onResult(ThabResult t) {
                callback.onThabReturn(t);
            }

            @Override
            public void onError(RemoteError error) {
                callback.onThabError(new Error(error.getMessage()));
            }
        });
    }
}
