/*
 * Wraps the customer API in asynchronous repository calls. Each public method gets a Call from
 * get() and enqueues it. The Retrofit outcome then goes to RepositoryCallback.onResult for
 * successful responses, or to onError with a RemoteError otherwise. The profile updates share
 * enqueueCustomerCall. requestProfile hands its Call back, and requestBillingCycle keeps its Call
 * in billingCall so that cancelRequests can stop it. getMocked supplies an in-memory endpoint
 * whose canned empty models pass through the behavior delegate, and getEndpointClass names the
 * interface for the base class.
 */
package br.com.torlalin.cleanversion.customer.source;

import br.com.torlalin.cleanversion.base.BaseRepository;
import br.com.torlalin.cleanversion.customer.source.model.BillingCycle;
import br.com.torlalin.cleanversion.customer.source.model.CustomerAccount;
import br.com.torlalin.cleanversion.customer.source.model.CustomerAddress;
import br.com.torlalin.cleanversion.customer.source.model.CustomerProfile;
import br.com.torlalin.cleanversion.customer.source.model.Lgpd;
import br.com.torlalin.cleanversion.protocols.model.ProtocolsResult;
import br.com.torlalin.cleanversion.remote.domain.RemoteError;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.Query;
import retrofit2.mock.Calls;

public class CustomerRepository extends BaseRepository<CustomerEndpoint> {

    /**
     * Holds only the most recent billing cycle request; each requestBillingCycle call overwrites
     * it, so cancelRequests can reach only the latest one.
     */
    Call<BillingCycle> billingCall;

    /**
     * Any status from 200 to 299 counts as success, and its body is passed on, which Retrofit
     * leaves null for 204 and 205. Other statuses become a RemoteError around a Throwable with the
     * fixed message "Error", so the status code and body are not passed on. Network and conversion
     * failures arrive through onFailure with their original Throwable.
     */
    public void requestAccount(final RepositoryCallback<CustomerAccount> callback) {
        get().requestAccount().enqueue(new Callback<CustomerAccount>() {
            @Override
            public void onResponse(Call<CustomerAccount> call, Response<CustomerAccount> response) {
                if (response.isSuccessful()) {
                    callback.onResult(response.body());
                } else {
                    Throwable e = new Throwable("Error");
                    callback.onError(new RemoteError(e));
                }
            }

            @Override
            public void onFailure(Call<CustomerAccount> call, Throwable e) {
                callback.onError(new RemoteError(e));
            }
        });
    }

    public void requestAddress(final RepositoryCallback<CustomerAddress> callback) {
        get().requestAddress().enqueue(new Callback<CustomerAddress>() {
            @Override
            public void onResponse(Call<CustomerAddress> call, Response<CustomerAddress> response) {
                if (response.isSuccessful()) {
                    callback.onResult(response.body());
                } else {
                    Throwable e = new Throwable("Error");
                    callback.onError(new RemoteError(e));
                }
            }

            @Override
            public void onFailure(Call<CustomerAddress> call, Throwable e) {
                callback.onError(new RemoteError(e));
            }
        });
    }

    /**
     * Returns the Call after it has been enqueued so the caller can cancel it; it must not be
     * enqueued or executed again, since a Retrofit Call can run only once.
     */
    public Call<CustomerProfile> requestProfile(final RepositoryCallback<CustomerProfile> callback) {
        Call<CustomerProfile> call = get().requestProfile();
        call.enqueue(new Callback<CustomerProfile>() {
            @Override
            public void onResponse(Call<CustomerProfile> call, Response<CustomerProfile> response) {
                if (response.isSuccessful()) {
                    callback.onResult(response.body());
                } else {
                    Throwable e = new Throwable("Error");
                    callback.onError(new RemoteError(e));
                }
            }

            @Override
            public void onFailure(Call<CustomerProfile> call, Throwable e) {
                callback.onError(new RemoteError(e));
            }
        });
        return call;
    }

    /**
     * The four profile updates differ only in which endpoint method builds the Call; result
     * handling is shared in enqueueCustomerCall.
     */
    public void requestChangeNickName(String nickName, RepositoryCallback<CustomerProfile> callback) {
        enqueueCustomerCall(callback, get().requestChangeNickName(nickName));
    }

    public void requestChangeBillingEmail(String billingEmail, RepositoryCallback<CustomerProfile> callback) {
        enqueueCustomerCall(callback, get().requestChangeBillingEmail(billingEmail));
    }

    public void requestChangePersonalEmail(String personalEmail, RepositoryCallback<CustomerProfile> callback) {
        enqueueCustomerCall(callback, get().requestChangePersonalEmail(personalEmail));
    }

    public void requestChangeData(HashMap<String, Object> map, RepositoryCallback<CustomerProfile> callback) {
        enqueueCustomerCall(callback, get().requestChangeData(map));
    }

    /**
     * Enqueues a Call built by the caller and applies the same success and error mapping as the
     * other requests; the Call is not kept, so these updates cannot be cancelled through this
     * class.
     */
    private void enqueueCustomerCall(final RepositoryCallback<CustomerProfile> callback, Call<CustomerProfile> call) {
        call.enqueue(new Callback<CustomerProfile>() {
            @Override
            public void onResponse(Call<CustomerProfile> call, Response<CustomerProfile> response) {
                if (response.isSuccessful()) {
                    callback.onResult(response.body());
                } else {
                    Throwable e = new Throwable("Error");
                    callback.onError(new RemoteError(e));
                }
            }

            @Override
            public void onFailure(Call<CustomerProfile> call, Throwable e) {
                callback.onError(new RemoteError(e));
            }
        });
    }

    /**
     * The Call is stored before it is enqueued so that cancelRequests can cancel it while it is in
     * flight.
     */
    public void requestBillingCycle(final RepositoryCallback<BillingCycle> callback) {
        billingCall = get().billingCycle();
        billingCall.enqueue(new Callback<BillingCycle>() {
            @Override
            public void onResponse(Call<BillingCycle> call, Response<BillingCycle> response) {
                if (response.isSuccessful()) {
                    callback.onResult(response.body());
                } else {
                    Throwable e = new Throwable("Error");
                    callback.onError(new RemoteError(e));
                }
            }

            @Override
            public void onFailure(Call<BillingCycle> call, Throwable e) {
                callback.onError(new RemoteError(e));
            }
        });
    }

    /**
     * Fetches the LGPD status with the same result mapping as the other reads; the Call is not
     * kept.
     */
    public void getLgpdStatus(final RepositoryCallback<Lgpd> callback) {
        get().lgpdStatus().enqueue(new Callback<Lgpd>() {
            @Override
            public void onResponse(Call<Lgpd> call, Response<Lgpd> response) {
                if (response.isSuccessful()) {
                    callback.onResult(response.body());
                } else {
                    Throwable e = new Throwable("Error");
                    callback.onError(new RemoteError(e));
                }
            }

            @Override
            public void onFailure(Call<Lgpd> call, Throwable e) {
                callback.onError(new RemoteError(e));
            }
        });
    }

    /**
     * Supplies a fresh in-memory endpoint on each call, whose methods return empty models instead
     * of reaching the network.
     */
    @Override
    public CustomerEndpoint getMocked() {
        return new MockedCustomerEndpoint();
    }

    /**
     * The mocked models are built with their no-argument constructors, so their fields hold
     * whatever defaults those classes give.
     */
    private CustomerAccount mockedCustomerAccount() {
        return new CustomerAccount();
    }

    private CustomerAddress mockedCustomerAddress() {
        return new CustomerAddress();
    }

    private CustomerProfile mockedCustomerProfile() {
        return new CustomerProfile();
    }

    private BillingCycle mockedBillingCycle() {
        return new BillingCycle();
    }

    @Override
    public Class<CustomerEndpoint> getEndpointClass() {
        return CustomerEndpoint.class;
    }

    /**
     * Seven of the methods build a successful Call from an empty model with Calls.response and
     * hand it to the behavior delegate. In Retrofit's mock module, the delegate then returns a
     * Call that applies the configured delay and failure behavior before delivering that response.
     */
    private class MockedCustomerEndpoint implements CustomerEndpoint {

        @Override
        public Call<CustomerAccount> requestAccount() {
            Call<CustomerAccount> call = Calls.response(mockedCustomerAccount());
            return getBehaviorDelegate().returning(call).requestAccount();
        }

        @Override
        public Call<CustomerAddress> requestAddress() {
            Call<CustomerAddress> call = Calls.response(mockedCustomerAddress());
            return getBehaviorDelegate().returning(call).requestAddress();
        }

        @Override
        public Call<CustomerProfile> requestProfile() {
            Call<CustomerProfile> call = Calls.response(mockedCustomerProfile());
            return getBehaviorDelegate().returning(call).requestProfile();
        }

        @Override
        public Call<CustomerProfile> requestChangeNickName(@Field(NICKNAME) String nickName) {
            Call<CustomerProfile> call = Calls.response(mockedCustomerProfile());
            // The nickname is forwarded only to satisfy the signature; returning(call) ignores the
            // arguments, so the mocked profile is the same whatever is sent.
            return getBehaviorDelegate().returning(call).requestChangeNickName(nickName);
        }

        @Override
        public Call<CustomerProfile> requestChangePersonalEmail(@Field(PERSONAL_EMAIL) String personalEmail) {
            Call<CustomerProfile> call = Calls.response(mockedCustomerProfile());
            return getBehaviorDelegate().returning(call).requestChangePersonalEmail(personalEmail);
        }

        @Override
        public Call<CustomerProfile> requestChangeBillingEmail(@Field(BILLING_EMAIL) String billingEmail) {
            Call<CustomerProfile> call = Calls.response(mockedCustomerProfile());
            return getBehaviorDelegate().returning(call).requestChangeBillingEmail(billingEmail);
        }

        @Override
        public Call<CustomerProfile> requestChangeData(@Body HashMap<String, Object> map) {
            Call<CustomerProfile> call = Calls.response(mockedCustomerProfile());
            return getBehaviorDelegate().returning(call).requestChangeData(map);
        }

        @Override
        public Call<BillingCycle> billingCycle() {
            Call<BillingCycle> call = Calls.response(mockedBillingCycle());
            return getBehaviorDelegate().returning(call).billingCycle();
        }

        @Override
        public Call<Lgpd> lgpdStatus() {
            return null;
        }

        @Override
        public Call<ProtocolsResult> protocols(@Query("cursor") String cursor) {
            return null;
        }
    }

    /**
     * Cancels only the billing cycle request held in billingCall. Retrofit then reports the
     * cancelled call through onFailure, so its callback still receives onError. Calling this when
     * no request has been made, or after the request has finished, does nothing.
     */
    public void cancelRequests() {
        if(billingCall != null) {
            billingCall.cancel();
        }
    }
}
