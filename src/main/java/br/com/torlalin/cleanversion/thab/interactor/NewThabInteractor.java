/*
 * Singleton interactor that fetches the thab result through a lazily created ThabRepository and
 * relays the outcome to a NewThabContract callback. A RemoteError is turned into a plain Error
 * that keeps only its message. getInstance must run before requestThab, because it creates the
 * static repository that requestThab uses.
 */
package br.com.torlalin.cleanversion.thab.interactor;

import br.com.torlalin.cleanversion.base.BaseRepository;
import br.com.torlalin.cleanversion.remote.domain.RemoteError;
import br.com.torlalin.cleanversion.thab.contract.NewThabContract;
import br.com.torlalin.cleanversion.thab.model.ThabResult;
import br.com.torlalin.cleanversion.thab.source.remote.ThabRepository;

public class NewThabInteractor implements NewThabContract.Interactor {

    private static ThabRepository repository;
    private static NewThabInteractor INSTANCE;

    public static synchronized NewThabInteractor getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new NewThabInteractor();
        }

        if (repository == null) {
            repository = new ThabRepository();
        }

        return INSTANCE;
    }

    @Override
    public void requestThab(final NewThabContract.Callback callback) {
        repository.request(new BaseRepository.RepositoryCallback<ThabResult>() {

            @Override
            public void onResult(ThabResult result) {
                callback.onThabReturn(result);
            }

            @Override
            public void onError(RemoteError error) {
                // The remote status code is not carried over, only the message text.
                callback.onThabError(new Error(error.getMessage()));
            }
        });
    }
}
