/*
 * Adapts CustomerRepository to the CustomerContract.Interactor interface. Each request method
 * passes its arguments straight to the shared repository and wraps the caller's Callback in a
 * RepositoryCallback. Results are forwarded unchanged, and each RemoteError becomes a
 * java.lang.Error that carries only its message. The single instance and the repository are
 * created together in getInstance, so callers must go through it before making any request.
 */
package br.com.torlalin.cleanversion.customer;

import br.com.torlalin.cleanversion.base.BaseRepository;
import br.com.torlalin.cleanversion.customer.source.CustomerRepository;
import br.com.torlalin.cleanversion.customer.source.model.CustomerAccount;
import br.com.torlalin.cleanversion.customer.source.model.CustomerAddress;
import br.com.torlalin.cleanversion.customer.source.model.CustomerProfile;
import br.com.torlalin.cleanversion.remote.domain.RemoteError;

import java.util.HashMap;

import retrofit2.Call;

public class CustomerInteractor implements CustomerContract.Interactor {
    /**
     * Lazily created singleton; it stays null until the first getInstance call.
     */
    private static CustomerInteractor INSTANCE;
    /**
     * Static so every request method shares it; it is assigned only together with INSTANCE, so it
     * is null until getInstance has run.
     */
    private static CustomerRepository repository;

    /**
     * Creates the instance and its repository together on the first call and returns that same
     * instance on every later call.
     */
    public static CustomerInteractor getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new CustomerInteractor();
            repository = new CustomerRepository();
        }
        return INSTANCE;
    }

    @Override
    public void requestAccount(final CustomerContract.Callback<CustomerAccount> callback) {
        repository.requestAccount(new BaseRepository.RepositoryCallback<CustomerAccount>() {
            @Override
            public void onResult(CustomerAccount account) {
                callback.onResult(account);
            }

            @Override
            public void onError(RemoteError e) {
                // Only the message text survives the conversion; the RemoteError object and its
                // cause are not passed on to the caller.
                callback.onError(new Error(e.getMessage()));
            }
        });
    }

    @Override
    public void requestAddress(final CustomerContract.Callback<CustomerAddress> callback) {
        repository.requestAddress(new BaseRepository.RepositoryCallback<CustomerAddress>() {
            @Override
            public void onResult(CustomerAddress address) {
                callback.onResult(address);
            }

            @Override
            public void onError(RemoteError e) {
                callback.onError(new Error(e.getMessage()));
            }
        });
    }

    /**
     * Passes through the Call the repository has already enqueued, so a caller can cancel the
     * profile fetch; the callback still receives the outcome.
     */
    @Override
    public Call<CustomerProfile> requestProfile(final CustomerContract.Callback<CustomerProfile> callback) {
        return repository.requestProfile(new BaseRepository.RepositoryCallback<CustomerProfile>() {
            @Override
            public void onResult(CustomerProfile profile) {
                callback.onResult(profile);
            }

            @Override
            public void onError(RemoteError e) {
                callback.onError(new Error(e.getMessage()));
            }
        });
    }

    @Override
    public void requestChangeNickName(String nickName, final CustomerContract.Callback<CustomerProfile> callback) {
        // The callbacks fire when the repository's Retrofit call completes, not during this
        // method, which returns right after the request is enqueued.
        repository.requestChangeNickName(nickName, new BaseRepository.RepositoryCallback<CustomerProfile>() {
            @Override
            public void onResult(CustomerProfile profile) {
                callback.onResult(profile);
            }

            @Override
            public void onError(RemoteError e) {
                callback.onError(new Error(e.getMessage()));
            }
        });
    }

    @Override
    public void requestChangeBillingEmail(String billingEmail, final CustomerContract.Callback<CustomerProfile> callback) {
        repository.requestChangeBillingEmail(billingEmail, new BaseRepository.RepositoryCallback<CustomerProfile>() {
            @Override
            public void onResult(CustomerProfile profile) {
                callback.onResult(profile);
            }

            @Override
            public void onError(RemoteError e) {
                callback.onError(new Error(e.getMessage()));
            }
        });
    }

    /**
     * The map is handed to the repository as it is and becomes the request body of the profile
     * update, so its keys and values are exactly what the server receives.
     */
    @Override
    public void requestChangeData(HashMap<String, Object> map, final CustomerContract.Callback<CustomerProfile> callback) {
        repository.requestChangeData(map, new BaseRepository.RepositoryCallback<CustomerProfile>() {
            @Override
            public void onResult(CustomerProfile profile) {
                callback.onResult(profile);
            }

            @Override
            public void onError(RemoteError e) {
                callback.onError(new Error(e.getMessage()));
            }
        });
    }

    @Override
    public void requestChangePersonalEmail(String personalEmail, final CustomerContract.Callback<CustomerProfile> callback) {
        repository.requestChangePersonalEmail(personalEmail, new BaseRepository.RepositoryCallback<CustomerProfile>() {
            @Override
            public void onResult(CustomerProfile profile) {
                callback.onResult(profile);
            }

            @Override
            public void onError(RemoteError e) {
                callback.onError(new Error(e.getMessage()));
            }
        });
    }
}
