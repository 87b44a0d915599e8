/*
 * Declares the contract the customer feature uses to fetch and update account, address and profile
 * data asynchronously. Each request reports back through a typed Callback, either with a result or
 * with an Error.
 */
package br.com.torlalin.cleanversion.customer;

import br.com.torlalin.cleanversion.customer.source.model.CustomerAccount;
import br.com.torlalin.cleanversion.customer.source.model.CustomerAddress;
import br.com.torlalin.cleanversion.customer.source.model.CustomerProfile;

import java.util.HashMap;

import retrofit2.Call;

public interface CustomerContract {
    interface Callback<T> {
        void onResult(T type);

        void onError(Error error);
    }

    interface Interactor {

        void requestAccount(Callback<CustomerAccount> callback);

        void requestAddress(Callback<CustomerAddress> callback);

        /**
         * Unlike its siblings, returns the underlying Retrofit Call so a caller can cancel the
         * profile fetch.
         */
        Call<CustomerProfile> requestProfile(Callback<CustomerProfile> callback);

        void requestChangeNickName(String nickName, Callback<CustomerProfile> callback);

        void requestChangeBillingEmail(String billingEmail, Callback<CustomerProfile> callback);

        void requestChangeData(HashMap<String, Object> formData, Callback<CustomerProfile> callback);

        void requestChangePersonalEmail(String personalEmail, Callback<CustomerProfile> callback);
    }
}
